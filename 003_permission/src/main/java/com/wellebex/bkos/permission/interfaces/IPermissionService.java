/*
 * Remote service contract for paged role rights, a paged menu list and a role list. Each method is
 * bound to a function id through the Service annotation and marked with Validate.
 */
package com.wellebex.bkos.permission.interfaces;

import com.wellebex.bkos.permission.annotation.Validate;
import com.wellebex.bkos.permission.dto.RoleDTO;
import com.wellebex.bkos.permission.dto.page.RoleRightPageDTO;
import com.wellebex.bkos.permission.dto.page.SysMenuPageDTO;
import com.wellebex.bkos.permission.query.RoleQuery;
import com.wellebex.bkos.permission.query.SysMenuQuery;
import com.wellebex.jresplus.remoting.impl.annotation.Service;
import com.wellebex.jresplus.remoting.impl.annotation.ServiceModule;

import java.util.List;

@ServiceModule
public interface IPermissionService {

	@Service(functionId = "99775")
	@Validate
	RoleRightPageDTO getRoleRight(SysMenuQuery query);

	@Service(functionId = "99776")
	@Validate
	SysMenuPageDTO getMenuList(SysMenuQuery query);
	
	/**
	 * Returns a plain list, unlike the two paged results above.
	 */
	@Service(functionId = "99770")
	@Validate
	List<RoleDTO> getRoleList(RoleQuery roleQuery);
	
}
