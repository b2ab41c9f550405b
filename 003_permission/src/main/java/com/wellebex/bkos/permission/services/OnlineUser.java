/*
 * Tracks online sessions in a shared map keyed by token id, backed by Redis caches with JVM caches
 * as the fallback, plus a second cache of user numbers that are blocked. Each request goes through
 * checkOnlineStatus, which starts the cleanup thread on first use, registers a placeholder entry
 * for an unknown token, and refreshes or expires a known one. userLogin_v1 then attaches the user
 * token to that entry. Logout works by token, by user number, or by user number and terminal, and
 * finding a blocked user number logs out all of that user's entries. The token id comes from the
 * Authorization header, then a TokenId cookie, then the servlet session id.
 */
package com.wellebex.bkos.permission.services;

import com.common.cache.CacheManager;
import com.common.cache.CacheStategy;
import com.common.cache.ICache;
import com.wellebex.bkos.permission.dto.OnlineInfoDTO;
import com.wellebex.bkos.permission.dto.UserTokenDTO;
import com.wellebex.bkos.permission.typedefine.Terminal;
import com.wellebex.bkos.util.SpringUtil;

import eu.bitwalker.useragentutils.UserAgent;

import java.util.HashSet;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OnlineUser {

	private static final Logger logger = LoggerFactory.getLogger(OnlineUser.class);

	private static final String HEADER_TOKEN_NAME = "Authorization";

	/**
	 * Keyed by token id. It is null when neither cache provider could create it, which is why
	 * every method checks it first.
	 */
	private static Map<String, OnlineInfoDTO> onlineUserMap;

	/**
	 * Holds blocked user numbers, with the user number as both key and value.
	 */
	private static ICache<String, String> exceptionUserCache;

	/**
	 * Servlet paths whose requests, in checkOnlineStatus, do not refresh an entry's last access
	 * time.
	 */
	private static HashSet<String> noSessionCheckUrl = new HashSet<>();

	private static ConfigHelper configHelper;

	private static SessionClearThread sessionClear;

	/**
	 * Set true by initSessionClear even when configHelper is null and no thread was started, so
	 * checkOnlineStatus does not try again.
	 */
	private static boolean sessionClearThreadIsRunning = false;

	static {
		configHelper = SpringUtil.getBean(ConfigHelper.class);
		// Any exception from either Redis call sends both caches to the JVM provider, so a Redis
		// map is not kept beside a JVM one once the fallback runs.
		try {
			// 初始化在线用户缓存
			onlineUserMap = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS, "onlineUserMap",
					String.class, OnlineInfoDTO.class);
			exceptionUserCache = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS, "exceptionUserCache",
					String.class, String.class);
		} catch (Exception e) {
			try {
				onlineUserMap = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_JVM, "onlineUserMap",
						String.class, OnlineInfoDTO.class);
				exceptionUserCache = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_JVM, "exceptionUserCache",
						String.class, String.class);
				if (logger.isDebugEnabled()) {
					logger.debug("在线用户缓存创建失败，为此创建了jvm缓存。");
				}
			} catch (Exception ex) {
				logger.error("在线用户默认缓存创建失败。", ex);
			}
		}
	}

	/**
	 * Runs under the class lock from checkOnlineStatus. In no-session mode the configured timeout,
	 * in seconds, replaces the caller's milliseconds: a configured 1800 becomes 1800000 ms.
	 */
	private static void initSessionClear(Long sessionTimeOut) {
		sessionClearThreadIsRunning = false;

		if (configHelper != null) {
			if (configHelper.getNosession()) {
				// 如果启用无session模式-修改默认超时为配置项中的时间
				sessionTimeOut = configHelper.getTimeOut() * 1000L;
			}
			sessionClear = new SessionClearThread(sessionTimeOut);
			sessionClear.start();
		}
		sessionClearThreadIsRunning = true;
	}

	/** 清理线程 **/
	static class SessionClearThread extends Thread {
		/**
		 * Default idle limit in milliseconds for entries without a positive expires of their own.
		 * Zero or less means such entries are never removed by this thread.
		 */
		private Long timeOut;

		/**
		 * Volatile, so setDestory called from another thread stops the loop after its current
		 * pass.
		 */
		private volatile boolean isDestory = false;

		public SessionClearThread(Long timeOut) {
			this.setName("SessionClearThread");
			this.timeOut = timeOut;
		}

		public void setDestory(boolean isDestory) {
			this.isDestory = isDestory;
		}

		@Override
		public void run() {
			while (!isDestory) {
				if (onlineUserMap == null) {
					if (logger.isWarnEnabled()) {
						logger.warn("onlineUserMap为空，缓存可能未创建或创建失败。");
					}
					// Stops the thread for good, since the map is only assigned in the static
					// block.
					this.isDestory = true;
				} else {
					try {
						for (Map.Entry<String, OnlineInfoDTO> entry : onlineUserMap.entrySet()) {
							OnlineInfoDTO online = entry.getValue();
							if (online == null) {
								continue;
							}
							long time = 0L;
							boolean hasDelete = false;
							// 有单独的过期时间则按其判断，否则按默认超时判断（不大于0不过期）
							Long expires = online.getExpires() == null ? 0L : online.getExpires();
							// Idle time is measured from lastTime. Example: lastTime 1000 and now
							// 31000 give 30000 ms idle. With expires 20000 the entry is removed;
							// with expires 0 and timeOut 60000 it is kept.
							time = System.currentTimeMillis() - online.getLastTime();

							if (expires > 0) {
								hasDelete = time > online.getExpires();
							} else {
								hasDelete = timeOut > 0 && time > timeOut;
							}
							if (hasDelete) {
								// Clears the token on the object as well, so any caller still
								// holding this instance no longer sees the user's token.
								online.setUserToken(null);
								onlineUserMap.remove(entry.getKey());
								if (logger.isDebugEnabled()) {
									logger.debug("删除在线用户：" + online.getSessionId());
								}
							}
						}
						// The sleep is inside the try, so an exception during the sweep skips the
						// pause and the next sweep starts at once.
						Thread.sleep(500);
					} catch (Exception e) {
						logger.error("SessionClear线程出现异常！", e);
					}
				}
			}
		}
	}

	/**
	 * Only raises the flag; the thread exits after its current sweep and sleep.
	 */
	public static void shutdown() {
		if (sessionClearThreadIsRunning && sessionClear != null) {
			sessionClear.setDestory(true);
		}
	}

	public static Map<String, OnlineInfoDTO> getOnlineUserMap() {
		return onlineUserMap;
	}

	public static OnlineInfoDTO getOnlineInfo(String tokenId) {
		if (onlineUserMap != null && onlineUserMap.containsKey(tokenId)) {
			return onlineUserMap.get(tokenId);
		}
		return null;
	}

	/**
	 * Unchecked cast to the caller's type. A mismatch surfaces as a ClassCastException where the
	 * caller uses the result.
	 */
	public static <T> T getOnlineUserToken(String tokenId) {
		OnlineInfoDTO online = getOnlineInfo(tokenId);
		if (online != null) {
			return (T) online.getUserToken();
		}
		return null;
	}

	public static <T> T getOnlineUserToken(HttpServletRequest request) {
		String tokenId = getTokenId(request);
		return getOnlineUserToken(tokenId);
	}

	public static long getOnline() {
		return onlineUserMap != null ? onlineUserMap.size() : 0;
	}

	/**
	 * Builds a placeholder with browser and OS stored as "name#type", the remote address, and init
	 * and last time both set to now. User fields stay empty until login. getSession() creates a
	 * session when none exists.
	 */
	private static OnlineInfoDTO createDefaultOnlineInfo(HttpServletRequest request) {
		long time = System.currentTimeMillis();
		OnlineInfoDTO onlineInfo = new OnlineInfoDTO();
		String agent = request.getHeader("user-agent");
		onlineInfo.setUserAgent(agent);
		// 尝试解析agent
		UserAgent userAgent = UserAgent.parseUserAgentString(agent);
		if (userAgent != null) {
			onlineInfo.setBrowserName(String.format("%s#%s", userAgent.getBrowser().getName(),
					userAgent.getBrowser().getBrowserType().getName()));
			if (userAgent.getBrowserVersion() != null) {
				onlineInfo.setBrowserVersion(userAgent.getBrowserVersion().toString());
			}
			onlineInfo.setSystemName(String.format("%s#%s", userAgent.getOperatingSystem().getName(),
					userAgent.getOperatingSystem().getDeviceType().getName()));
		}
		onlineInfo.setIp(request.getRemoteAddr());
		onlineInfo.setInitTime(time);
		onlineInfo.setLastTime(time);
		// 默认存session-具体的token值由外部维护
		onlineInfo.setSessionId(request.getSession().getId());
		return onlineInfo;
	}

	/**
	 * 用户登录
	 */
	public static void userLogin(String companyNo, String userNo, UserTokenDTO userToken, HttpServletRequest request)
			throws Exception {
		// Web logins use the request's token id, the WEB terminal and expires 0, so these entries
		// expire by the cleanup thread's default timeout.
		userLogin_v1(getTokenId(request), Terminal.WEB.getValue(), userToken, request, 0L);
	}

	/**
	 * Locks OnlineUser.class, the same monitor as the blocks in checkOnlineStatus. An existing
	 * entry for the token, such as the placeholder from checkOnlineStatus, is reused, so its init
	 * time and client details are kept.
	 */
	public synchronized static void userLogin_v1(String tokenId, Integer terminal, UserTokenDTO userToken,
			HttpServletRequest request, Long expires) throws Exception {
		// 判断如果没有tokenId则不允许进入
		if (StringUtils.isEmpty(tokenId)) {
			logger.warn("用户登录使用了非法的tokenId");
			return;
		}

		// 先判断是否为异常用户
		if (checkIsExceptionUser(userToken.getUserNo())) {
			return;
		}

		if (onlineUserMap != null) {
			OnlineInfoDTO onlineuser = onlineUserMap.get(tokenId);
			if (onlineuser == null) {
				onlineuser = createDefaultOnlineInfo(request);
			}
			// A null terminal is stored as "0".
			onlineuser.setTerminal(terminal == null ? "0" : terminal.toString());
			onlineuser.setToken(tokenId);
			onlineuser.setExpires(expires);
			onlineuser.setUserNo(userToken.getUserNo());
			// 保存用户信息
			onlineuser.setUserToken(userToken);
			// 存储缓存-要加锁
			synchronized (OnlineUser.class) {
				onlineUserMap.put(tokenId, onlineuser);
			}
		}
	}

	/**
	 * 
	 * @methodname: 用户注销
	 * @param tokenId
	 * @return
	 */
	public synchronized static boolean userLogout(String tokenId) {
		if (onlineUserMap == null) {
			if (logger.isWarnEnabled()) {
				logger.warn("onlineUserMap为空，缓存可能未创建或创建失败。");
			}
			return false;
		}
		try {
			// Identity fields are blanked on the cached object before removal. The method returns
			// true even when no entry existed for the token.
			OnlineInfoDTO onlineuser = onlineUserMap.get(tokenId);
			if (onlineuser != null) {
				onlineuser.setCompanyNo("");
				onlineuser.setUserNo("");
				// 清除用户信息
				onlineuser.setUserToken(null);
			}
			onlineUserMap.remove(tokenId);
			return true;
		} catch (Exception e) {
			logger.error(e.getMessage());
			return false;
		}
	}

	public static boolean userLogout(HttpServletRequest request) {
		return userLogout(getTokenId(request));
	}

	/**
	 * 
	 * @methodname: 按用户编号注销该用户的所有登录
	 * @param userNo
	 * @return
	 */
	public static boolean userLogoutByUserNo(String userNo) {
		if (onlineUserMap == null) {
			if (logger.isWarnEnabled()) {
				logger.warn("onlineUserMap为空，缓存可能未创建或创建失败。");
			}
			return false;
		}
		if (StringUtils.isEmpty(userNo)) {
			if (logger.isWarnEnabled()) {
				logger.warn("userNo参数为空。");
			}
			return false;
		}
		try {
			// Each match is removed through userLogout using its stored token. Any exception in
			// the loop is logged and turns the result into false.
			for (OnlineInfoDTO online : onlineUserMap.values()) {
				if (userNo.equals(online.getUserNo())) {
					userLogout(online.getToken());
				}
			}
			return true;
		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		return false;
	}

	/**
	 * 
	 * @methodname: 按用户编号和终端注销
	 * @param userNo
	 * @param terminal
	 * @return
	 */
	public static boolean userLogoutByUserNo(String userNo, Integer terminal) {
		if (onlineUserMap == null) {
			if (logger.isWarnEnabled()) {
				logger.warn("onlineUserMap为空，缓存可能未创建或创建失败。");
			}
			return false;
		}
		if (StringUtils.isEmpty(userNo)) {
			if (logger.isWarnEnabled()) {
				logger.warn("userNo参数为空。");
			}
			return false;
		}

		// A null terminal becomes "", which only matches entries whose terminal is "";
		// userLogin_v1 stores "0" for a null terminal.
		String terminalStr = "";
		if (terminal != null) {
			terminalStr = terminal.toString();
		}
		try {
			for (OnlineInfoDTO online : onlineUserMap.values()) {
				if (userNo.equals(online.getUserNo()) && terminalStr.equals(online.getTerminal())) {
					userLogout(online.getToken());
				}
			}
			return true;
		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		return false;
	}

	/**
	 * 加入异常用户
	 */
	public static void addExecptionUser(String userNo) {
		// Adds the user number only when it is absent.
		if (exceptionUserCache != null && !exceptionUserCache.containsKey(userNo)) {
			exceptionUserCache.put(userNo, userNo);
		}
	}

	/**
	 * 移除异常用户
	 */
	public static void removeExceptionUser(String userNo) {
		if (exceptionUserCache != null && exceptionUserCache.containsKey(userNo)) {
			if (logger.isWarnEnabled()) {
				logger.warn("移除了异常用户：" + userNo);
			}
			exceptionUserCache.remove(userNo);
		}
	}

	/**
	 * 检查在线状态，更新最后访问时间，超时则移除登录信息
	 * 
	 * @param timeOut 超时毫秒数（与清理线程相同），不大于0（如 -1）表示不检查
	 */
	public static void checkOnlineStatus(HttpServletRequest request, String servletPath, long timeOut) {
		String tokenId = getTokenId(request);
		if (logger.isDebugEnabled()) {
			logger.debug(String.format("tokenId:[%s] || servletPath:[%s]", tokenId, servletPath));
		}
		// Requests to the 404 page are ignored entirely.
		if (servletPath.contains("404.htm")) {
			return;
		}
		if (onlineUserMap == null) {
			if (logger.isWarnEnabled()) {
				logger.warn("onlineUserMap为空，缓存可能未创建或创建失败。");
			}
			return;
		}
		// 检查线程是否启动
		if (!sessionClearThreadIsRunning) {

			// Checked again under the class lock, so only one request starts the thread. The first
			// caller's timeOut becomes the thread's default.
			synchronized (OnlineUser.class) {
				// 再次检测是否已经启动
				if (!sessionClearThreadIsRunning) {
					initSessionClear(timeOut);
				}
			}
		}

		// 根据tokenId 获取在线信息，没有则创建默认信息
		OnlineInfoDTO online = null;
		// The first request with an unknown token only registers a placeholder and returns, with
		// no timeout check.
		synchronized (OnlineUser.class) {
			online = onlineUserMap.get(tokenId);
			if (online == null) {
				online = createDefaultOnlineInfo(request);
				onlineUserMap.put(tokenId, online);
				return;
			}
		}

		// 检查是否为异常用户
		if (StringUtils.isNotEmpty(online.getUserNo()) && checkIsExceptionUser(online.getUserNo())) {
			return;
		}

		long lastTime = System.currentTimeMillis();
		long time = lastTime - online.getLastTime();
		// 检查session有效期，超时移除原session
		if (timeOut > 0) {
			if (time < timeOut) {
				// 不处理则更新在线时间
				if (!noSessionCheckUrl.contains(servletPath.trim())) {
					online.setLastTime(lastTime);
					onlineUserMap.put(tokenId, online);
				}
			} else {
				onlineUserMap.remove(tokenId);
				request.getSession().invalidate();
				logger.warn("当前用户登录信息已超时，移除登录状态！" + online.getUserNo());
			}
		}
	}

	/**
	 * Has the side effect of logging out all entries of a blocked user.
	 */
	private static boolean checkIsExceptionUser(String userNo) {
		if (exceptionUserCache != null && StringUtils.isNotEmpty(userNo)) {
			if (exceptionUserCache.containsKey(userNo)) {
				logger.warn("此用户为异常用户。用户编号：" + userNo);
				// 清理此用户信息
				userLogoutByUserNo(userNo);
				return true;
			}
		}
		return false;
	}

	/**
	 * If there are several TokenId cookies, the last one wins. Falling back to getSession()
	 * creates a session when the request has none.
	 */
	private static String getTokenId(HttpServletRequest request) {
		// 需要兼容 cookies 和 header
		String tokenId = request.getHeader(HEADER_TOKEN_NAME);
		if (StringUtils.isEmpty(tokenId)) {
			Cookie[] cookies = request.getCookies();
			if (cookies != null) {
				for (Cookie cookie : cookies) {
					if ("TokenId".equals(cookie.getName())) {
						tokenId = cookie.getValue();
					}
				}
			}
		}
		if (StringUtils.isEmpty(tokenId)) {
			tokenId = request.getSession().getId();
		}
		return tokenId;
	}
}
