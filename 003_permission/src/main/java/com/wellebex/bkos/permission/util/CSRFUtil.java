/*
 * Accepts a request only when the lowercased host in its Referer URL equals the given local host;
 * an empty value or an unparsable URL is refused.
 */
package com.wellebex.bkos.permission.util;

import com.wellebex.jresplus.common.util.StringUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class CSRFUtil{
	
	public static boolean validCsrfAddress(String local,String referer){
		if (StringUtil.isEmpty(local))
		{
			return false;
		}
		if (StringUtil.isEmpty(referer))
		{
			return false;
		}
		if(referer.contains("?")){
			referer = referer.substring(0,referer.indexOf("?"));
		}
		//解析referer
		URL referUrl = null;
		try
		{
			referUrl = new URL(referer);
		}
		catch (MalformedURLException e)
		{
			// 非浏览器请求或手机等机器恶意攻击
			return false;
		}
		
		String domain = referUrl.getHost().toLowerCase();
		if (domain.equals(local))
		{
			return true;// 如果主机地址与referer里面的域名相同则通过，否则肯定是攻击
		}
		return false;
	}
}
