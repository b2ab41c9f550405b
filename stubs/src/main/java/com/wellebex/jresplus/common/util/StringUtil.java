/* Stand-in for the JRES framework's com.wellebex.jresplus.common.util.StringUtil (the maker's code, not to be had here). */
package com.wellebex.jresplus.common.util;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
