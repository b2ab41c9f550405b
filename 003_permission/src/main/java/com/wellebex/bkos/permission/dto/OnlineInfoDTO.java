/*
 * Describes one logged-in session: its session ID and token, the company and user numbers,
 * terminal, client IP, the user agent with the browser and system derived from it, login and
 * last-access times, an optional expiry and the user's UserTokenDTO. It is serializable through
 * BaseDTO. Because UserTokenDTO is also a BaseDTO, serializing a session writes the nested token
 * with it.
 */
package com.wellebex.bkos.permission.dto;

import com.wellebex.bkos.base.BaseDTO;

public class OnlineInfoDTO extends BaseDTO {

	/**
	 * 会话ID
	 */
	private String sessionId;

	/**
	 * 令牌
	 */
	private String token;

	/**
	 * 公司编号
	 */
	private String companyNo;

	/**
	 * 用户编号
	 */
	private String userNo;

	/**
	 * 终端
	 */
	private String terminal;

	/**
	 * IP地址
	 */
	private String ip;

	/**
	 * 浏览器标识
	 */
	private String userAgent;

	/**
	 * 浏览器名称
	 */
	private String browserName;

	/**
	 * 浏览器版本
	 */
	private String browserVersion;

	/**
	 * 操作系统
	 */
	private String systemName;

	/**
	 * 登录时间
	 */
	private Long initTime;

	/**
	 * 最后访问时间
	 */
	private Long lastTime;

	/**
	 * 单独的过期时间（毫秒）
	 */
	private Long expires;

	/**
	 * 用户信息
	 */
	private UserTokenDTO userToken;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}

	/**
	 * Kept separately from the userNo inside userToken; nothing in this class keeps the two equal.
	 */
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

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getBrowserName() {
		return browserName;
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	public String getBrowserVersion() {
		return browserVersion;
	}

	public void setBrowserVersion(String browserVersion) {
		this.browserVersion = browserVersion;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public Long getInitTime() {
		return initTime;
	}

	public void setInitTime(Long initTime) {
		this.initTime = initTime;
	}

	public Long getLastTime() {
		return lastTime;
	}

	public void setLastTime(Long lastTime) {
		this.lastTime = lastTime;
	}

	public Long getExpires() {
		return expires;
	}

	/**
	 * Only stored here and null until set; this class does no expiry arithmetic and never compares
	 * the value with initTime or lastTime.
	 */
	public void setExpires(Long expires) {
		this.expires = expires;
	}

	public UserTokenDTO getUserToken() {
		return userToken;
	}

	/**
	 * Keeps the reference it is given, so later changes to that UserTokenDTO show through
	 * getUserToken, and serializing this object writes every field of the token with it.
	 */
	public void setUserToken(UserTokenDTO userToken) {
		this.userToken = userToken;
	}

}
