/*
 * Tells the cookie framework how the "userToken" attribute is held in a client cookie: the name is
 * "_usertoken", the path is "/", no domain is set, the order is 1, and the injected encoder is
 * used. Its lifetime comes from the session.max.inacterval property and can be changed through
 * setMaxInactiveInterval.
 */
package com.wellebex.bkos.permission.sessionstore;

import com.wellebex.jresplus.web.nosession.cookie.AttributeCookieStore;
import com.wellebex.jresplus.web.nosession.cookie.CookiesManager;
import com.wellebex.jresplus.web.nosession.cookie.Encode;

import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class  UserTokenStroe  implements AttributeCookieStore {
	
	@Autowired
	private Encode cookiesEncode;
	@Autowired
	private CookiesManager cookiesManager;
	
	@Value("${session.max.inacterval}")
	private int maxInactiveInterval = -1;
	
	public final static String KEYS = "userToken";
	
	/**
	 * This set is public and mutable, and getAttributeNames returns it as it is, so a name added
	 * here also makes isMatch accept it.
	 */
	public static Set<String> keyNames = new HashSet<String>();
	
	static {
		keyNames.add(KEYS);
	}
	

	@Override
	public int getOrder() {
		return 1;
	}

	@Override
	public boolean isMatch(String key) {
		return keyNames.contains(key);
	}

    @Override
	public String getCookieName() {
		return "_usertoken";
		
	}

	@Override
	public Encode getEncode() {
		return cookiesEncode;
	}

	@Override
	public void setMaxInactiveInterval(int timeInSeconds) {
		this.maxInactiveInterval =  timeInSeconds;		
	}

	@Override
	public int getMaxInactiveInterval() {
		return maxInactiveInterval;
	}

	@Override
	public String getPath() {
		return "/";
	}

	@Override
	public Set<String> getAttributeNames() {
		return keyNames;
	}

	@Override
	public String getDomain() {
		return null;
	}	
	
}
