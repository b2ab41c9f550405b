/*
 * Holds one UserTokenDTO per thread in a static ThreadLocal; it stays on that thread until remover
 * is called, which matters when threads are pooled.
 */
package com.wellebex.bkos.permission.util;

import com.wellebex.bkos.permission.dto.UserTokenDTO;

public class UserTokenThreadLocalUtil {
	
	private static ThreadLocal<UserTokenDTO> userTokenThreadLocal = new ThreadLocal<UserTokenDTO>();
	public static void set(UserTokenDTO token){
		userTokenThreadLocal.set(token);
	}
	public static UserTokenDTO get(){
		return  userTokenThreadLocal.get();
	}
	public static void remover(){
	    userTokenThreadLocal.remove();
    }
}
