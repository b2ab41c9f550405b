/*
 * Serializable pair of a module subtype and a URL, with no role or module ID of its own; both
 * values stay null until set.
 */
package com.wellebex.bkos.permission.dto;

import com.wellebex.bkos.base.BaseDTO;

public class RoleRight extends BaseDTO {

	/**
	 * 模块子类型
	 */
	private String moduleSubType;

	/**
	 * 地址
	 */
	private String url;

	public String getModuleSubType() {
		return moduleSubType;
	}

	public void setModuleSubType(String moduleSubType) {
		this.moduleSubType = moduleSubType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
