/*
 * Reads a named cookie from the request and writes one to the response, reusing the incoming
 * cookie object when the name matches.
 */
package com.wellebex.bkos.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookiesUtil {

	/**
	 * 设置Cookie保存期限，单位：秒
	 * @param request
	 * @param response
	 * @param name
	 * @param value
	 * @param maxAge
	 */
	public static void setCookie(HttpServletRequest request,
			HttpServletResponse response, String name, String value, int maxAge) {
		Cookie[] cookies = request.getCookies();
		Cookie cookie = null;
		if (null != cookies) {
			for (Cookie item : cookies) {
				if (name.equals(item.getName())) {
					cookie = item;
					cookie.setValue(value);
					break;
				}
			}
		}
		
		if(cookie == null){
			cookie = new Cookie(name, value);
		}
		
		// Servlet rule: 0 deletes the cookie, and a negative value keeps it only for the browser
		// session.
		cookie.setMaxAge(maxAge);
		response.addCookie(cookie);
	}
	
	public static String getCookie(HttpServletRequest request, String name)  {
		// Empty string when the cookie is absent, so absence and an empty value look alike.
		String ret = "";
		Cookie[] cookies = request.getCookies();
		if (null != cookies) {
			for (Cookie item : cookies) {
				if (name.equals(item.getName())) {
					ret =  item.getValue();
					break;
				}
			}
		} 
		
		return ret;
	}
}
