/*
 * Checks a signed request. The access key header finds the online user's secret key. The headers,
 * all request parameters and that secret are joined in key order and MD5-hashed, and the result
 * must equal the sign header. A timestamp cache keyed by access key and method rejects replays,
 * because each accepted timestamp must be greater than the last one stored. Paths in NO_CHECK skip
 * the check entirely.
 */
package com.wellebex.bkos.permission.util;

import com.common.cache.CacheManager;
import com.common.cache.ICache;
import com.wellebex.bkos.permission.dto.OnlineInfoDTO;
import com.wellebex.bkos.permission.services.OnlineUser;
import com.wellebex.bkos.util.Md5Util;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignUtil {
	private static final Logger logger = LoggerFactory.getLogger(SignUtil.class);
	/**
	 * Servlet paths in this set bypass signing; they are matched exactly, not by prefix.
	 */
	private static Set<String> NO_CHECK = new HashSet<String>();
	private static String ACCESS_KEY_NAME="Authorization";
	private static String SECRET_KEY_NAME="secreyKey";
	private static String SIGN_KEY_NAME="sign";
	private static String TIMESTRAP_KEY_NAME="timestrap";
	private static String METHOD_KEY_NAME="method";
	
	static{
		NO_CHECK.add("/app/personalmanagement/authapply/uploadAuthApplyImgBack.json");
		NO_CHECK.add("/personalmanagement/authapply/authApplyImgUpload.json");
		NO_CHECK.add("/personalmanagement/authapply/addAuthAdjunct.json");
	}

	private static String[] headerNames = new String[]{ACCESS_KEY_NAME,METHOD_KEY_NAME,TIMESTRAP_KEY_NAME,SIGN_KEY_NAME};
	private static ICache<String, Long> timestrapCache = CacheManager.getOrCreateCache("timestrapCache", String.class, Long.class);

	public static boolean doCheck(HttpServletRequest req){
		if(req == null){
			logger.warn("非法请求");
			return false;
		}
		if(NO_CHECK.contains(req.getServletPath())){
			logger.debug("无需验证签名url:"+req.getServletPath());
			return true;
		}
		// TreeMap sorts keys in natural String order, which fixes the join order the signer must
		// reproduce. A request parameter with a header's name overwrites that header's value.
		Map<String,String> params = new TreeMap<String,String>();
		for(String headerName : headerNames){
			params.put(headerName, req.getHeader(headerName));
		}
		Enumeration<String> valueNames = req.getParameterNames();
		if(valueNames!=null)
			while (valueNames.hasMoreElements()) {
				String valueName = valueNames.nextElement();
				params.put(valueName,req.getParameter(valueName));
			}
		String accessKey = params.get(ACCESS_KEY_NAME);
		if(StringUtils.isEmpty(accessKey)){
			logger.warn("非法请求,未能取令牌accessKey。"+accessKey);
			return false;
		}
		OnlineInfoDTO online = OnlineUser.getOnlineInfo(accessKey);
		String secretKey = "";
		if(online.getUserToken()!=null){
			secretKey = online.getUserToken().getSecretKey();
		}
		if(StringUtils.isEmpty(secretKey)){
			logger.warn(String.format("非法请求,未能取密钥。{accessKey：%s - secretKey:%s}", accessKey,secretKey));
			return false;
		}
		// The secret is part of the signature but is never sent; its key secreyKey sorts between
		// method and timestrap.
		params.put(SECRET_KEY_NAME, secretKey);
		String timeStrap = params.get(TIMESTRAP_KEY_NAME);
		String method = params.get(METHOD_KEY_NAME);
		if(StringUtils.isEmpty(timeStrap)){
			logger.warn(String.format("非法请求,时间戳为空。{accessKey：%s - timeStrap:%s - method:%s}", accessKey,timeStrap,method));
			return false;
		}
		boolean isOk = false;
		// Locking the interned access key makes the timestamp check and the cache update atomic
		// for concurrent requests that share a key.
		synchronized (accessKey.intern()) {
			// A missing method header gives the cache key accessKey+"null".
			String timeStrapKey = accessKey+method;
			if(!checkTimeStrap(timeStrapKey,timeStrap)){
				logger.warn(String.format("非法请求,时间戳验证失败。{accessKey：%s - timeStrap:%s}",accessKey,timeStrap));
				return false;
			}
			String srcSign = params.get(SIGN_KEY_NAME);
			params.remove(SIGN_KEY_NAME);
			isOk = srcSign != null && srcSign.equals(getMd5Sign(params));
			if(isOk){
				// Only a correct signature advances the stored timestamp, so failed attempts
				// cannot block later valid ones.
				timestrapCache.put(timeStrapKey, Long.valueOf(timeStrap));
			}
			return isOk;
		}
	}

	/**
	 * Joins only the values, with "&", in map order; a null header becomes the text "null".
	 * Example: Authorization=a, method=m, secreyKey=s, timestrap=5, x=1 gives "a&m&s&5&1".
	 */
	private static String getMd5Sign(Map<String,String> params){
		String plainText = "";
		for (String k : params.keySet()) {
			if (plainText != "")
			{
				plainText += "&";
			}
			plainText += params.get(k);
		}
		return Md5Util.md5(plainText);
	}

	private static boolean checkTimeStrap(String timeStrapKey,String reqTimestrap){
		Long timestrap = Long.valueOf(reqTimestrap);
		Long lastTimeStrap = timestrapCache.get(timeStrapKey);
		if(logger.isDebugEnabled()){
			logger.debug(String.format("last{%d}-new{%d}",lastTimeStrap,timestrap));
		}
		// The timestamp must strictly increase: with last 100, new 100 fails and new 101 passes. A
		// non-numeric timestamp makes Long.valueOf throw NumberFormatException.
		return lastTimeStrap==null?true:lastTimeStrap<timestrap;
	}
	
}
