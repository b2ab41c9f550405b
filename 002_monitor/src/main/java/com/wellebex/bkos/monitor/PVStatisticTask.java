/*
 * Counts page views for one servlet request on a pool thread. It adds the client IP to a set of
 * IPs kept per day. It bumps string counters keyed by IP, by servlet path and by date. It does
 * nothing when CacheContext has not loaded its caches, and it logs any exception instead of
 * passing it on.
 */
package com.wellebex.bkos.monitor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PV访问量统计线程任务。
 */
public class PVStatisticTask implements Runnable {
	private static final Logger logger = LoggerFactory.getLogger(PVStatisticTask.class);

	private String taskNum;

	private Long time;

	private HttpServletRequest request;

	private HttpServletResponse response;

	private CacheContext cacheContext;

	/**
	 * CacheContext.getInstance runs in the thread that builds the task, so any cache
	 * initialisation happens there, not on the pool thread.
	 */
	public PVStatisticTask(String num, HttpServletRequest request, Long time) {
		super();
		this.taskNum = num;
		this.request = request;
		this.time = time;
		this.cacheContext = CacheContext.getInstance();
	}

	public String getTaskNum() {
		return taskNum;
	}

	public void setTaskNum(String taskNum) {
		this.taskNum = taskNum;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}

	@Override
	public void run() {
		if (!cacheContext.isLoaded()) {
			if (logger.isDebugEnabled()) {
				logger.debug("PV统计任务缓存未加载。");
			}
			return;
		}
		try {
			if (null != request && StringUtils.isNotBlank(request.getServletPath())
					&& StringUtils.isNotBlank(request.getRemoteAddr())) {
				// The date comes from the clock when the task runs, not from the time field, so a
				// task that runs after midnight counts toward the next day.
				String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
				String ip = request.getRemoteAddr();
				String path = request.getServletPath();

				// 统计每天的IP访问记录
				Set<String> setKeys = cacheContext.getPvIpDayStatisticMap()
						.get(CacheContext.PV_IP_DAY_STATISTIC_MAP_NAME + dateStr);
				// No set yet means this is the first visit of that day; the whole set is written
				// back after the IP is added.
				if (null == setKeys) {
					setKeys = new HashSet<String>();
				}
				setKeys.add(ip);
				cacheContext.getPvIpDayStatisticMap().put(CacheContext.PV_IP_DAY_STATISTIC_MAP_NAME + dateStr,
						setKeys);
				// The IP and path keys carry no date, so their counts keep growing across days,
				// while the date-keyed counter gives one total per day.
				updatePvCount(cacheContext.getPvEveryIpStatisticMap(), ip);
				updatePvCount(cacheContext.getPvEveryPathStatisticMap(), path);
				updatePvCount(cacheContext.getPvAllPathStatisticMap(), dateStr);
			}
		} catch (Exception e) {
			logger.error("PV统计线程任务执行失败", e);
		}
	}

	/**
	 * Counters are stored as decimal strings: a missing key starts from "0", and a stored "41"
	 * becomes "42".
	 */
	private void updatePvCount(Map<String, String> map, String key) {
		String count = "0";
		if (null != key && "" != key) {
			if (map.containsKey(key)) {
				count = map.get(key);
			}
			// A stored value that is not a number makes Integer.valueOf throw, which the catch in
			// run logs.
			map.put(key, String.valueOf(Integer.valueOf(count) + 1));
		}
	}
}
