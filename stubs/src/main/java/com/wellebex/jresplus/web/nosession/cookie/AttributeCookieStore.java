/* Stand-in for the JRES no-session cookie store interface (the cookie machinery that reads it is not rebuilt). */
package com.wellebex.jresplus.web.nosession.cookie;

import java.util.Set;

public interface AttributeCookieStore {

	int getOrder();

	boolean isMatch(String key);

	String getCookieName();

	Encode getEncode();

	void setMaxInactiveInterval(int timeInSeconds);

	int getMaxInactiveInterval();

	String getPath();

	Set<String> getAttributeNames();

	String getDomain();
}
