/*
 * Serializable notice that a user was logged out: the user number, terminal, token ID, the reason
 * as text and an expiry value. The fields mirror OnlineInfoDTO's userNo, terminal, token and
 * expires, with the token named tokenId here, and no method in this class copies them across.
 */
package com.wellebex.bkos.permission.dto;

import com.wellebex.bkos.base.BaseDTO;

public class UserLogOutInfoDTO extends BaseDTO {

	/**
	 * 用户编号
	 */
	private String userNo;

	/**
	 * 终端
	 */
	private String terminal;

	/**
	 * 令牌
	 */
	private String tokenId;

	/**
	 * 下线原因
	 */
	private String errorInfo;

	/**
	 * 过期时间
	 */
	private Long expires;

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public Long getExpires() {
		return expires;
	}

	public void setExpires(Long expires) {
		this.expires = expires;
	}

}
