package com.wellebex.bkos.permission.services;

import org.springframework.stereotype.Service;

/**
 * 超级用户服务。
 */

@Service
public class SuperUserService{
	
	//权限系统运营人员 
	private final static String SUPER_Operator_Login_Name = "superadmin@console";
	
	public boolean isSuperUser(String loginName){
		return SUPER_Operator_Login_Name.equals(loginName);
	}
	
	public void checkSuperUser(){
	}
}
