/* Stand-in for the JRES ClassScanUtil: scans the class path for the classes of a package, through Spring's resource resolver. */
package com.wellebex.jresplus.remoting.util;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReaderFactory;

public class ClassScanUtil {

	public interface ClassFilter {
		boolean accept(Class<?> clz);
	}

	private static final Map<String, Set<Class<?>>> CACHE = new ConcurrentHashMap<String, Set<Class<?>>>();

	public static void clearCache() {
		CACHE.clear();
	}

	public static Set<Class<?>> getClassesByPackageName(String packageName, ClassFilter filter) throws IOException {
		Set<Class<?>> all = CACHE.get(packageName);
		if (all == null) {
			all = new LinkedHashSet<Class<?>>();
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver(loader);
			MetadataReaderFactory readers = new CachingMetadataReaderFactory(resolver);
			for (Resource res : resolver.getResources("classpath*:" + packageName.replace('.', '/') + "/**/*.class")) {
				String name = readers.getMetadataReader(res).getClassMetadata().getClassName();
				try {
					all.add(Class.forName(name, false, loader));
				} catch (Throwable e) {
					// 无法加载的类跳过
				}
			}
			CACHE.put(packageName, all);
		}
		Set<Class<?>> result = new LinkedHashSet<Class<?>>();
		for (Class<?> clz : all) {
			if (filter == null || filter.accept(clz)) {
				result.add(clz);
			}
		}
		return result;
	}
}
