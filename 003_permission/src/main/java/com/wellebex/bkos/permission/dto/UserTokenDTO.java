/*
 * Serializable snapshot of a logged-in user's identity: numeric and string user IDs, contact and
 * company details, a single roleId beside a comma-separated roleIdList, a system type and two
 * keys. OnlineInfoDTO carries one of these for each session.
 */
package com.wellebex.bkos.permission.dto;

import com.wellebex.bkos.base.BaseDTO;

public class UserTokenDTO extends BaseDTO {

	/**
	 * 用户ID
	 */
	private Integer userId;

	/**
	 * 用户编号
	 */
	private String userNo;

	/**
	 * 用户电话
	 */
	private String userTel;

	/**
	 * 用户姓名
	 */
	private String userRealName;

	/**
	 * 用户公司
	 */
	private String userCompany;

	/**
	 * 角色ID
	 */
	private Integer roleId;

	/**
	 * 角色列表，逗号分隔
	 */
	private String roleIdList;

	/**
	 * 系统类型
	 */
	private Integer type;

	/**
	 * 用户角色认证key
	 */
	private String authKey;

	/**
	 * 签名密钥
	 */
	private String secretKey;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getUserCompany() {
		return userCompany;
	}

	public void setUserCompany(String userCompany) {
		this.userCompany = userCompany;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRoleIdList() {
		return roleIdList;
	}

	/**
	 * Kept apart from roleId, and nothing here makes roleId one of the listed ids, so this class
	 * allows roleId 2 beside roleIdList "3,4".
	 */
	public void setRoleIdList(String roleIdList) {
		this.roleIdList = roleIdList;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	/**
	 * Held as plain text and, since the field is not transient, serialized along with every other
	 * field.
	 */
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

}
