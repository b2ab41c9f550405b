/*
 * Holds the parameters of a system menu query, extending BaseQuery, with validation limits on the
 * role id and the use flag.
 */
package com.wellebex.bkos.permission.query;

import com.wellebex.bkos.base.BaseQuery;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Length;

public class SysMenuQuery extends BaseQuery {
	/**
	 * The role id must be from 1 to 7 inclusive. A null value is not rejected by these
	 * constraints.
	 */
	@Min(value=1,message = "{validation.Min}")
	@Max(value=7,message = "{validation.Max}")
	private Integer roleId;

	/**
	 * The flag may be at most one character long.
	 */
	@Length(max = 1, message = "{validation.Length}")
	@Max(value=1,message = "{validation.Max}")
	private String useFlag;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getUseFlag() {
		return useFlag;
	}

	public void setUseFlag(String useFlag) {
		this.useFlag = useFlag;
	}

}
