/*
 * At Spring startup, loads every annotated module through AutoGenModuleLoader, sorts the modules
 * by index and puts them into the shared ModuleInfoCache singleton. The cache is filled before the
 * application serves any request.
 */
package com.wellebex.bkos.permission.loadModule;

import com.wellebex.bkos.permission.dto.TModule;
import com.wellebex.bkos.permission.services.ModuleInfoCache;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public class AutoLoadModuleHelper implements BeanFactoryPostProcessor {

	private static final Logger logger = LoggerFactory.getLogger(AutoLoadModuleHelper.class);

	/**
	 * 该方法你不用调用，spring自动调用，
	 * 源码即是调用了postProcessBeanFactory方法
	 */
	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {

		try {
			List<TModule> list = AutoGenModuleLoader.doLoad();
			// Sorting by ascending index fixes the order of the cache. Collections.sort is stable,
			// so modules with equal indexes keep their scan order. Integer.compare avoids the
			// overflow that subtracting two indexes could cause.
			Collections.sort(list, new Comparator<TModule>() {
				@Override
				public int compare(TModule o1, TModule o2) {
					return Integer.compare(o1.getIndex(), o2.getIndex());
				}
			});
			for (TModule info : list) {
				ModuleInfoCache.getInstance().AddCache(info);
			}
		} catch (IOException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}
	}

}
