/*
 * Spring bean that holds system settings read from property placeholders. Spring fills the fields
 * when it creates the bean, and other components read them through the getters. Settings cover dev
 * mode, the UI title, a session value, the build version, the nosession switch, a cache strategy
 * class name, and the host, ports and user password of an openfire server. The setters let code
 * change a value at runtime, and every reader of the shared bean then sees the new value.
 */
package com.wellebex.bkos.permission.services;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ConfigHelper {

	/**
	 * The initializer false only holds until injection replaces it with the property value, which
	 * Spring converts to a boolean.
	 */
	@Value("${system.dev.mode}")
	private boolean devMode = false;

	@Value("${horn.ui.title}")
	private String sysTitle;

	/**
	 * The raw number from the property is stored as is. No unit conversion happens here.
	 */
	@Value("${session.max.inacterval}")
	private long timeOut;

	@Value("${build.version}")
	private String buildVersion;

	/**
	 * Spring converts the property text to a boolean.
	 */
	@Value("${nosession.onoff}")
	private boolean nosession;

	/**
	 * Only the class name is kept as text. Nothing in this class loads or checks that class.
	 */
	@Value("${cache.strategy.class}")
	private String cacheStrategyClass;

	@Value("${openfire.host}")
	private String openfireHost;

	/**
	 * Both port values are converted to int at injection, so text that is not a number stops the
	 * bean from being created.
	 */
	@Value("${openfire.Port}")
	private int openfirePort;
	
	@Value("${openfire.external.components.port}")
	private int openfireExternalCompPort;
	
	/**
	 * The password is stored as plain text in the field and is returned as it is by its getter.
	 */
	@Value("${openfire.userpwd}")
	private String openfirePwd;	
	

	/**
	 * @return the openfireHost
	 */
	public String getOpenfireHost() {
		return openfireHost;
	}

	/**
	 * @param openfireHost
	 *            the openfireHost to set
	 */
	public void setOpenfireHost(String openfireHost) {
		this.openfireHost = openfireHost;
	}

	/**
	 * @return the openfirePort
	 */
	public int getOpenfirePort() {
		return openfirePort;
	}

	/**
	 * @param openfirePort
	 *            the openfirePort to set
	 */
	public void setOpenfirePort(int openfirePort) {
		this.openfirePort = openfirePort;
	}

	/**
	 * @return the openfireExternalCompPort
	 */
	public int getOpenfireExternalCompPort() {
		return openfireExternalCompPort;
	}

	/**
	 * @param openfireExternalCompPort the openfireExternalCompPort to set
	 */
	public void setOpenfireExternalCompPort(int openfireExternalCompPort) {
		this.openfireExternalCompPort = openfireExternalCompPort;
	}

	/**
	 * @return the openfirePwd
	 */
	public String getOpenfirePwd() {
		return openfirePwd;
	}

	/**
	 * @param openfirePwd the openfirePwd to set
	 */
	public void setOpenfirePwd(String openfirePwd) {
		this.openfirePwd = openfirePwd;
	}

	public String getCacheStrategyClass() {
		return cacheStrategyClass;
	}

	public void setCacheStrategyClass(String cacheStrategyClass) {
		this.cacheStrategyClass = cacheStrategyClass;
	}

	public boolean isDevMode() {
		return devMode;
	}

	public void setDevMode(boolean devMode) {
		this.devMode = devMode;
	}

	public String getSysTitle() {
		return sysTitle;
	}

	public void setSysTitle(String sysTitle) {
		this.sysTitle = sysTitle;
	}

	public long getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(long timeOut) {
		this.timeOut = timeOut;
	}

	public String getBuildVersion() {
		return buildVersion;
	}

	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}

	public boolean getNosession() {
		return nosession;
	}

	public void setNosession(boolean nosession) {
		this.nosession = nosession;
	}

}
