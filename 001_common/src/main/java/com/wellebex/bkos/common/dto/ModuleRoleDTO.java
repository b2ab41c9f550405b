/*
 * Serializable record of one role-to-module link: its own ID plus the role ID and module ID it
 * joins. All three are Integer wrappers, so a link whose IDs were never set reads null rather than
 * 0.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

public class ModuleRoleDTO extends BaseDTO {

	/**
	 * 角色模块ID
	 */
	private Integer roleModuleId;

	/**
	 * 角色ID
	 */
	private Integer roleId;

	/**
	 * 模块ID
	 */
	private Integer moduleId;

	public Integer getRoleModuleId() {
		return roleModuleId;
	}

	public void setRoleModuleId(Integer roleModuleId) {
		this.roleModuleId = roleModuleId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getModuleId() {
		return moduleId;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}

}
