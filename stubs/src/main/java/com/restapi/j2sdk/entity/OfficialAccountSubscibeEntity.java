/* Stand-in for the official-account SDK com.restapi.j2sdk (outside code not to be had here): an entity of its HTTP API. */
package com.restapi.j2sdk.entity;

public class OfficialAccountSubscibeEntity {

	/**
	 * 公众号账号
	 */
	private String account;

	/**
	 * 订阅用户名
	 */
	private String username;

	/**
	 * 订阅时间
	 */
	private String subscribeDate;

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

	public String getSubscribeDate() {
		return subscribeDate;
	}

	public void setSubscribeDate(String subscribeDate) {
		this.subscribeDate = subscribeDate;
	}

}
