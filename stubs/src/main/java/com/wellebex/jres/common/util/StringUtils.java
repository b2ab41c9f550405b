/* Stand-in for the JRES framework's com.wellebex.jres.common.util.StringUtils: hands on to Spring's StringUtils. */
package com.wellebex.jres.common.util;

public abstract class StringUtils extends org.springframework.util.StringUtils {
}
