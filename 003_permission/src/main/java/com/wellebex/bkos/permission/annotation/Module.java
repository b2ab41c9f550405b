package com.wellebex.bkos.permission.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 模块注解
 * 
 * @例： @Module(name="modleA")
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface Module {

	/**
	 * 模块名称
	 * @return
	 */
	String name() default "";

	/**
	 * 描述
	 * 
	 * @return
	 */
	String desc() default "";
}
