/*
 * Holds what is recorded about one HTTP request: an ID, the client IP, the servlet path, browser
 * and system details, and four time values. It is a plain bean outside BaseDTO, so it is not
 * Serializable. Every value, the Long times included, stays null until it is set.
 */
package com.wellebex.bkos.monitor.dto;

public class RequestInfoDTO {

	/**
	 * 请求ID
	 */
	private String objectId;

	/**
	 * IP地址
	 */
	private String ip;

	/**
	 * 请求路径
	 */
	private String servletPath;

	/**
	 * 浏览器名称
	 */
	private String browserName;

	/**
	 * 浏览器类型
	 */
	private String browserType;

	/**
	 * 浏览器版本
	 */
	private String browserVersion;

	/**
	 * 操作系统
	 */
	private String systemName;

	/**
	 * 开始时间
	 */
	private Long initTime;

	/**
	 * 结束时间
	 */
	private Long endTime;

	/**
	 * 执行时间
	 */
	private Long executeTime;

	/**
	 * 最后时间
	 */
	private Long lastTime;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getServletPath() {
		return servletPath;
	}

	public void setServletPath(String servletPath) {
		this.servletPath = servletPath;
	}

	public String getBrowserName() {
		return browserName;
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	public String getBrowserType() {
		return browserType;
	}

	public void setBrowserType(String browserType) {
		this.browserType = browserType;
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

	/**
	 * Returns null, not 0, when the value was never set, so unboxing it straight into a long
	 * throws NullPointerException; the same holds for the other three time getters.
	 */
	public Long getInitTime() {
		return initTime;
	}

	public void setInitTime(Long initTime) {
		this.initTime = initTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Long getExecuteTime() {
		return executeTime;
	}

	/**
	 * Stored exactly as given; it is not derived from initTime and endTime here. If the three must
	 * agree, the caller sets all of them, e.g. 1500 beside initTime 500 and endTime 2000.
	 */
	public void setExecuteTime(Long executeTime) {
		this.executeTime = executeTime;
	}

	public Long getLastTime() {
		return lastTime;
	}

	public void setLastTime(Long lastTime) {
		this.lastTime = lastTime;
	}

}
