/*
 * Truncates toward zero: 119 seconds gives 1 minute, and -119 seconds gives -1.
 */
package com.wellebex.bkos.util;

import java.util.Date;

/**
 * 日期计算工具类
 */
public class DateCalculateUtil {

	/**
	 * 从start到end相差的整分钟数
	 */
	public static long minsBetween(Date start, Date end) {
		return (end.getTime() - start.getTime()) / (60 * 1000L);
	}
}
