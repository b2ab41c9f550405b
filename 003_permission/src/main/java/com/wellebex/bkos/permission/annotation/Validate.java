/*
 * Runtime marker for methods that holds an array of classes. It is empty by default, and the
 * service interface here uses it with no value.
 */
package com.wellebex.bkos.permission.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 验证注解
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Validate {
    Class<?>[] value() default {};
}
