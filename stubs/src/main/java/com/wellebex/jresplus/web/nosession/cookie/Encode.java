/* Stand-in for the JRES no-session cookie encoder: a plain bean, the machinery behind it is not rebuilt. */
package com.wellebex.jresplus.web.nosession.cookie;

public class Encode {
}
