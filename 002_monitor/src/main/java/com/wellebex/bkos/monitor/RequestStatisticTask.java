/*
 * Records the start of a request under its objectId in the request-list cache. The record holds
 * the browser and OS parsed from the User-Agent header, plus the IP, servlet path and start time.
 * It works with RequestAfterStatisticTask: whichever of the two runs second completes the end and
 * execution times. Both lock on the cache object.
 */
package com.wellebex.bkos.monitor;

import com.wellebex.bkos.monitor.dto.RequestInfoDTO;

import eu.bitwalker.useragentutils.UserAgent;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求统计pre线程任务
 */
public class RequestStatisticTask implements Runnable {

	private static final Logger logger = LoggerFactory.getLogger(RequestStatisticTask.class);

	private String objectId;

	private Long time;

	private HttpServletRequest request;

	private CacheContext cacheContext;

	public RequestStatisticTask(String objectId, HttpServletRequest request, Long time) {
		super();
		this.objectId = objectId;
		this.request = request;
		this.time = time;
		this.cacheContext = CacheContext.getInstance();
	}

	@Override
	public void run() {
		if (!cacheContext.isLoaded()) {
			if (logger.isDebugEnabled()) {
				logger.debug("请求统计Pre线程任务缓存未加载。");
			}
			return;
		}
		try {
			synchronized (cacheContext.getAllRequestListInfoMap()) {
				RequestInfoDTO requestInfo = recordRequestInfo(request, time);
				RequestInfoDTO temp = cacheContext.getAllRequestListInfoMap().get(objectId);
				// The after-task ran first, so its end time is copied over: an end of 1250 and an
				// init of 1000 give an execution time of 250.
				if (null != temp) {
					requestInfo.setObjectId(objectId);
					requestInfo.setEndTime(temp.getEndTime());
					requestInfo.setExecuteTime(temp.getEndTime() - requestInfo.getInitTime());
					cacheContext.getAllRequestListInfoMap().put(objectId, requestInfo);
				} else {
					// No entry exists yet, so the new record is stored with its placeholder end
					// and execution times, for the after-task to overwrite.
					cacheContext.getAllRequestListInfoMap().put(objectId, requestInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 记录请求信息
	 *
	 * @param request
	 * @param time
	 */
	private static RequestInfoDTO recordRequestInfo(HttpServletRequest request, Long time) {
		// Unboxing throws on a null time; the exception is caught and printed in run.
		long starttime = time;

		RequestInfoDTO requestInfo = new RequestInfoDTO();
		UserAgent userAgent = UserAgent.parseUserAgentString(request.getHeader("user-agent"));
		if (userAgent != null) {
			if (userAgent.getBrowser() != null) {
				requestInfo.setBrowserName(userAgent.getBrowser().getName());
				requestInfo.setBrowserType(userAgent.getBrowser().getBrowserType().getName());
			}
			if (userAgent.getBrowserVersion() != null) {
				requestInfo.setBrowserVersion(userAgent.getBrowserVersion().getVersion());
			}
			if (userAgent.getOperatingSystem() != null) {
				requestInfo.setSystemName(userAgent.getOperatingSystem().getName());
			}
		}

		if (StringUtils.isNotBlank(request.getRemoteAddr())) {
			requestInfo.setIp(request.getRemoteAddr());
		}
		if (StringUtils.isNotBlank(request.getServletPath())) {
			requestInfo.setServletPath(request.getServletPath());
		}
		requestInfo.setInitTime(starttime);
		// These placeholder values stand until the merge in run or RequestAfterStatisticTask
		// replaces them with real times.
		requestInfo.setEndTime(1000L);
		requestInfo.setExecuteTime(-1000L);
		requestInfo.setLastTime(time);

		return requestInfo;
	}

}
