/*
 * Plain data holder for one server entry, with type, host, port, protocol and name on top of
 * BaseDTO, each read and written through a getter and setter that does no checking, so any field
 * may be null.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

public class PublicServersDTO extends BaseDTO {

	/**
	 * 服务器类型
	 */
	private String serverType;

	/**
	 * 服务器地址
	 */
	private String serverHost;

	/**
	 * 服务器端口
	 */
	private Integer serverPort;

	/**
	 * 协议
	 */
	private String serverProtocol;

	/**
	 * 服务器名称
	 */
	private String serverName;

	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	public String getServerHost() {
		return serverHost;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	/**
	 * Port is a boxed Integer, so an unset port reads back as null, not zero.
	 */
	public Integer getServerPort() {
		return serverPort;
	}

	public void setServerPort(Integer serverPort) {
		this.serverPort = serverPort;
	}

	public String getServerProtocol() {
		return serverProtocol;
	}

	public void setServerProtocol(String serverProtocol) {
		this.serverProtocol = serverProtocol;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

}
