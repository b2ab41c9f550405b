/*
 * Holds one static, process-wide list of no-right handlers that AuthInterceptor walks in
 * registration order when a request lacks rights.
 */
package com.wellebex.bkos.permission.interceptor;

import com.wellebex.bkos.permission.interceptor.authhandler.INoRightHandler;

import java.util.ArrayList;
import java.util.List;

public class AuthHandlerManager {

	private static List<INoRightHandler> authHandlers = new ArrayList<INoRightHandler>();
	
	public static List<INoRightHandler> getAuthHandlers(){
		return authHandlers;
	}
	
	/**
	 * Duplicates are kept, so a handler registered twice runs twice; each unregister call removes
	 * one equal entry.
	 */
	public static void registerAuthHandler(INoRightHandler authHandler) {
		if(authHandlers != null)
			authHandlers.add(authHandler);
	}
	
	public static void unRegisterAuthHandler(INoRightHandler authHandler) {
		if(authHandlers != null)
			authHandlers.remove(authHandler);
	}
}
