/*
 * Spring calls setApplicationContext when this class is registered as a bean, and stores the
 * context in a static field that getBean then reads from anywhere. Before that call, getBean has
 * no context to use.
 */
package com.wellebex.bkos.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 在Spring管理之外取得Spring中的bean
 */
public class SpringUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * 按类型取bean，Spring容器未初始化时返回null
	 */
	public static <T> T getBean(Class<T> clazz) {
		if (applicationContext == null) {
			return null;
		}
		// Once a context exists, a type with no bean or with several beans throws an exception
		// instead of returning null.
		return applicationContext.getBean(clazz);
	}
}
