/*
 * Serializable module record whose index is a primitive int, so it reads 0 rather than null when
 * never set, while every other field is a nullable wrapper or string. Roles are held as one
 * comma-separated string instead of a list.
 */
package com.wellebex.bkos.permission.dto;

import com.wellebex.bkos.base.BaseDTO;

public class TModule extends BaseDTO {

	/**
	 * 模块ID
	 */
	private Integer moduleId;

	/**
	 * 序号
	 */
	private int index;

	/**
	 * 角色，逗号分隔
	 */
	private String roles;

	/**
	 * 模块类型
	 */
	private String moduleType;

	/**
	 * 模块子类型
	 */
	private String moduleSubType;

	/**
	 * 模块状态
	 */
	private String moduleStatus;

	/**
	 * 地址
	 */
	private String url;

	/**
	 * 操作码
	 */
	private String operCode;

	/**
	 * 操作名
	 */
	private String operName;

	/**
	 * 操作描述
	 */
	private String operDesc;

	public Integer getModuleId() {
		return moduleId;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getRoles() {
		return roles;
	}

	/**
	 * To check one role, split the string on commas: for "1,3,5" the parts are 1, 3 and 5, whereas
	 * a substring test for "3" would also match "13".
	 */
	public void setRoles(String roles) {
		this.roles = roles;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public String getModuleSubType() {
		return moduleSubType;
	}

	public void setModuleSubType(String moduleSubType) {
		this.moduleSubType = moduleSubType;
	}

	public String getModuleStatus() {
		return moduleStatus;
	}

	public void setModuleStatus(String moduleStatus) {
		this.moduleStatus = moduleStatus;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public String getOperDesc() {
		return operDesc;
	}

	public void setOperDesc(String operDesc) {
		this.operDesc = operDesc;
	}

}
