/*
 * Decides whether a login name is the one built-in super operator by exact, case-sensitive
 * comparison; null gives false.
 */
package com.wellebex.bkos.permission.services;

import org.springframework.stereotype.Service;

/**
 * 超级用户服务。
 */

@Service
public class SuperUserService{
	
	//权限系统运营人员 
	private final static String SUPER_OPERATOR_LOGIN_NAME = "superadmin@console";
	
	public boolean isSuperUser(String loginName){
		return SUPER_OPERATOR_LOGIN_NAME.equals(loginName);
	}
	
	public void checkSuperUser(){
	}
}
