/* Stand-in for the official-account SDK com.restapi.j2sdk (outside code not to be had here): an entity of its HTTP API. */
package com.restapi.j2sdk.entity;

public class OfficialAccountEntity {

	/**
	 * 公众号账号
	 */
	private String account;

	/**
	 * 登录用户名
	 */
	private String username;

	/**
	 * 公众号名称
	 */
	private String name;

	/**
	 * 功能介绍
	 */
	private String desciption;

	/**
	 * 邮箱
	 */
	private String email;

	/**
	 * 电话
	 */
	private String phone;

	/**
	 * 状态
	 */
	private Integer status;

	/**
	 * 地址
	 */
	private String url;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesciption() {
		return desciption;
	}

	public void setDesciption(String desciption) {
		this.desciption = desciption;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
