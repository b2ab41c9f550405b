/*
 * Runtime annotation for fields or methods that carries a permission entry's name, code,
 * description, an int index and a roles string; every member defaults to an empty string or zero.
 */
package com.wellebex.bkos.permission.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作注解
 * 
 * @例： @Operation(name="操作A",code="A")
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD,ElementType.METHOD })
@Documented
public @interface Operation {
	
	int index() default 0;
	
	String roles() default "";
	
	/**
	 * 权限名
	 * @return
	 */
	String name() default "";

	/**
	 * 权限操作标识码
	 * @return
	 */
	String code() default "";

	/**
	 * 描述
	 * @return
	 */
	String desc() default "";
}
