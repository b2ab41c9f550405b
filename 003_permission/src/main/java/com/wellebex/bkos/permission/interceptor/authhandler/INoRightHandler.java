package com.wellebex.bkos.permission.interceptor.authhandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Return false to end the request at once; true passes it to the next registered handler.
 */
public interface INoRightHandler {

	/**
	 * 处理方法
	 * @param request
	 * @param response
	 * @param handler
	 * @return
	 * @throws Exception
	 */
	boolean doHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception;
}
