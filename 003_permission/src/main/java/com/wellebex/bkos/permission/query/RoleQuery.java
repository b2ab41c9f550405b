/*
 * Holds the parameters of a role query, on top of the common BaseQuery fields, along with
 * validation limits that apply once the object is validated.
 */
package com.wellebex.bkos.permission.query;

import com.wellebex.bkos.base.BaseQuery;

import javax.validation.constraints.Max;

import org.hibernate.validator.constraints.Length;

public class RoleQuery extends BaseQuery{
	
	/**
	 * Only an upper limit of 7 is set here, so zero, negatives and null pass this check.
	 */
	@Max(value=7,message = "{validation.Max}")
	private Integer roleId;
	
	private Integer userId;
	
	
	/**
	 * At most one character is allowed.
	 */
	@Length(max = 1, message = "{validation.Length}")
	private String roleQueryType;
	
	/**
	 * At most 50 characters are allowed. The message keys are resolved from the validation message
	 * bundle.
	 */
	@Length(max = 50, message = "{validation.Length}")
	private String queryKey;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getQueryKey() {
		return queryKey;
	}

	public void setQueryKey(String queryKey) {
		this.queryKey = queryKey;
	}

	public String getRoleQueryType() {
		return roleQueryType;
	}

	public void setRoleQueryType(String roleQueryType) {
		this.roleQueryType = roleQueryType;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	
}
