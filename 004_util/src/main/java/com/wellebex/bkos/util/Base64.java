/*
 * Delegates to java.util.Base64's standard padded encoder; the flags argument is not used.
 */
package com.wellebex.bkos.util;

/**
 * Base64编码工具类
 */
public class Base64 {

	/**
	 * 默认编码：标准字母表，带补位
	 */
	public static final int DEFAULT = 0;

	public static String encodeToString(byte[] input, int flags) {
		return java.util.Base64.getEncoder().encodeToString(input);
	}
}
