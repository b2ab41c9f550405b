/*
 * Keeps two lists of servlet-path prefixes, filled at runtime, that callers test requests against.
 * Additions are synchronized, and lookups are linear prefix scans.
 */
package com.wellebex.bkos.permission.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 无权限控制列表
 *
 */
public class WhiteListUtil {
	
	private static Set<String> NO_RIGHT_ACT = new HashSet<String> ();					// 无需验证权限的路由名称
	private static List<String> INDEX_URL = new ArrayList<String>();						// 默认显示首页
	
	/**
	 * 校验是否不需要进行登录及权限验证
	 * @param servletPath
	 * @return
	 */
	public static boolean checkIsWhiteList(String servletPath) {
		// This is a prefix match, so the entry "/pub" also accepts "/public/x"; an empty set
		// accepts nothing.
		for (String prefix : NO_RIGHT_ACT) {
			if (servletPath.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * 校验是否不需要进行登录及权限校验
	 * @param servletPath
	 * @return
	 */
	public static boolean checkIsNoRightCheck(String servletPath) {
		// Checks INDEX_URL, not NO_RIGHT_ACT, using the same prefix rule.
		for (String prefix : INDEX_URL) {
			if (servletPath.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * 添加不需要验证权限的路由地址
	 */
	public synchronized static void addNoRightAct(String url) {
		NO_RIGHT_ACT.add(url);
	}
	
	
	/**
	 * @category 添加拦截器不做处理的首页
	 * @param url
	 */
	public synchronized static void addIndexUrl(String url) {
		// The list is kept free of duplicates by hand, while the set needs no such check.
		if (INDEX_URL.contains(url)) {
			return;
		}
		INDEX_URL.add(url);
	}
	
	
}
