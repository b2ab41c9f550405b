/*
 * Root of the DTO types, making every subclass Serializable.
 */
package com.wellebex.bkos.base;

import java.io.Serializable;

/**
 * 所有DTO的基类
 */
public class BaseDTO implements Serializable {

	private static final long serialVersionUID = 1L;

}
