/*
 * Records why a user was taken offline on a terminal, keyed by user number plus terminal, in a
 * named cache reached through static methods. The static block tries a Redis-backed cache first
 * and falls back to a JVM cache. If both fail, the field stays null and every method does nothing
 * or returns null. The add methods create or update an entry, removeLogOutInfoUser deletes it, and
 * getUserLogOutInfo reads it.
 */
package com.wellebex.bkos.permission.services;

import com.common.cache.CacheManager;
import com.common.cache.CacheStategy;
import com.common.cache.ICache;
import com.wellebex.bkos.permission.dto.UserLogOutInfoDTO;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserLogOutInfo {

	private static final Logger logger = LoggerFactory.getLogger(UserLogOutInfo.class);
	
	private static ICache<String, UserLogOutInfoDTO> userLogOutInfoCache;
	
	static {

		try {
			userLogOutInfoCache = CacheManager
					.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS, "userLogOutInfoCache",
							String.class, UserLogOutInfoDTO.class);
		} catch (Exception e) {
			try {
				userLogOutInfoCache = CacheManager
						.getOrCreateCache(CacheStategy.CACHE_PROVIDER_JVM,
								"userLogOutInfoCache", String.class,
								UserLogOutInfoDTO.class);
				if (logger.isDebugEnabled()) {
					logger.debug("用户下线异常信息缓存创建失败，为此创建了jvm缓存。");
				}
			} catch (Exception e2) {
				logger.error("用户下线异常信息默认缓存创建失败。", e2);
			}
		}
		
	}
	
	public static void addLogOutInfoUser(String errorInfo,String userNo,String terminal){
		if(StringUtils.isEmpty(userNo) || StringUtils.isEmpty(terminal)){
			logger.warn("添加异常下线信息userNo为空.");
			return;
		}
		
		// The key is plain concatenation: userNo "u1" with terminal "2" gives "u12", the same key
		// the int overloads build from terminal 2.
		String key = userNo + terminal;
		if (userLogOutInfoCache != null) {
           UserLogOutInfoDTO  userLogOutInfo = userLogOutInfoCache.get(key);
			if (userLogOutInfo == null) {
				// A new entry starts with expires 10000 and the user number; an existing one keeps
				// both, and the fields below are overwritten.
				userLogOutInfo = createDefaultLogOutInfo(userNo);
			}
			userLogOutInfo.setTerminal(terminal==null ? "0" : terminal.toString());
			userLogOutInfo.setErrorInfo(errorInfo);
			// This overload clears any stored token id, while the four-argument overload stores
			// the one it is given.
			userLogOutInfo.setTokenId("");
			synchronized (UserLogOutInfoDTO.class) {
				userLogOutInfoCache.put(key, userLogOutInfo);
			}
		}
	}
	
	public static void addLogOutInfoUser(String errorInfo,String userNo,String terminal,String tokenId){
		if(StringUtils.isEmpty(userNo) || StringUtils.isEmpty(terminal)){
			logger.warn("添加异常下线信息userNo为空.");
			return;
		}
		
		String key = userNo + terminal;
		if (userLogOutInfoCache != null) {
 		   UserLogOutInfoDTO  userLogOutInfo = userLogOutInfoCache.get(key);
			if (userLogOutInfo == null) {
				userLogOutInfo = createDefaultLogOutInfo(userNo);
			} 
			userLogOutInfo.setTerminal(terminal==null ? "0" : terminal.toString());
			userLogOutInfo.setErrorInfo(errorInfo);
			userLogOutInfo.setTokenId(tokenId);
			synchronized (UserLogOutInfoDTO.class) {
				userLogOutInfoCache.put(key, userLogOutInfo);
			 }
          } 
	}
	
	public static void removeLogOutInfoUser(String userNo,int terminal){  
	    String key = userNo + String.valueOf(terminal);  
		if(userLogOutInfoCache != null && userLogOutInfoCache.containsKey(key)) {
	      if (logger.isWarnEnabled()) {
		     logger.warn("移除用户异常下线信息：" + key);
	      }
	      userLogOutInfoCache.remove(key);
	    }
	} 
	 
	public static UserLogOutInfoDTO getUserLogOutInfo(String userNo,int terminal){
		String key = userNo + String.valueOf(terminal);	
		try{
			// Any exception from the cache is logged and reported as no entry, so the method
			// returns null.
			if(userLogOutInfoCache != null && StringUtils.isNotEmpty(key) && userLogOutInfoCache.containsKey(key) ){
			    return  userLogOutInfoCache.get(key);
			}
		}catch(Exception err){
			err.printStackTrace();
			logger.error("getUserLogOutInfo error" + err.getMessage());
		}
	  return null;
	} 
	
	 
	 
	private static UserLogOutInfoDTO createDefaultLogOutInfo(String userNo){
		UserLogOutInfoDTO userLogOutInfoDTO = new UserLogOutInfoDTO();
		userLogOutInfoDTO.setExpires(10000L);
		userLogOutInfoDTO.setUserNo(userNo);
		return userLogOutInfoDTO;
	}
	
}
