/*
 * Finds the classes that carry a given annotation in one or more packages, using ClassScanUtil's
 * package scan with a filter on the annotation.
 */
package com.wellebex.bkos.permission.loadModule;

import com.wellebex.jres.common.util.StringUtils;
import com.wellebex.jresplus.remoting.util.ClassScanUtil;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Set;

public class ClassesSeacher {
	
	public static Set<Class<?>> loadClasses(String scanPackage, final Class<? extends Annotation> annotationClass){
		// Separators are semicolon, comma, space, tab and newline, so "a.b;c.d" yields two
		// packages to scan.
		String[] scanPacks = StringUtils.tokenizeToStringArray(scanPackage, ";, \t\n"); 
		if(scanPacks == null || scanPacks.length == 0){
			System.out.println("scanPackage is null.");
			// With no usable package names the result is null rather than an empty set.
			return null;
		}
		
		// A LinkedHashSet drops classes found twice under overlapping packages and keeps the order
		// of discovery.
		Set<Class<?>> annotatedClasses = new LinkedHashSet<Class<?>>();
		for(String scanPack:scanPacks){
			scanPack = StringUtils.trimAllWhitespace(scanPack);
			if(StringUtils.isEmpty(scanPack)) continue;
			try {
				ClassScanUtil.clearCache();
				Set<Class<?>> classes = ClassScanUtil.getClassesByPackageName(scanPack, new ClassScanUtil.ClassFilter() {
					public boolean accept(Class<?> clz) {
						return clz.isAnnotationPresent(annotationClass);
					}
				});
				annotatedClasses.addAll(classes);
			} catch (Exception e){
				System.out.println("scan [" + scanPack + "] error:" + e.getMessage());
			}
		}
		
		return annotatedClasses;
	}
}
