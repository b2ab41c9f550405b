/*
 * Hooks into handler calls to queue visit-statistics work on a shared monitor thread pool, off the
 * request thread. preHandle stamps each request with a start time and a generated ObjectId string
 * as request attributes. It then queues a page-view task, and a request task when that flag is on.
 * postHandle reads the same ObjectId back and queues a task with the end time, so both tasks for
 * one request share a key. Every failure is logged and swallowed, and preHandle always returns
 * true, so monitoring never blocks or fails a request.
 */
package com.wellebex.bkos.monitor.interceptor;

import com.wellebex.bkos.monitor.MonitorPoolManager;
import com.wellebex.bkos.monitor.PVStatisticTask;
import com.wellebex.bkos.monitor.RequestAfterStatisticTask;
import com.wellebex.bkos.monitor.RequestStatisticTask;
import com.wellebex.bkos.monitor.StatisticBean;
import com.wellebex.bkos.util.ObjectId;
import com.wellebex.jresplus.web.adapter.HandlerInterceptorAdapter;

import java.util.concurrent.ThreadPoolExecutor;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.ModelAndView;

/**
 * <b>类描述：</b>拦截页面请求，将访问统计任务提交到监控线程池
 */

public class RequestStatisticInterceptor extends HandlerInterceptorAdapter {

	private static final Logger logger = LoggerFactory.getLogger(RequestStatisticInterceptor.class);

	/**
	 * Static switches shared by every instance; with no setter shown, request and after-request
	 * tasks stay off and page-view tasks stay on.
	 */
	private static boolean isRecordRequest = false;
	private static boolean isRecordPV = true;


	@Resource(name="statictic")
	private StatisticBean statictic;

	

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		try {
			//线程池模式
			ThreadPoolExecutor executor = MonitorPoolManager.getInstacne().getPool();
						
			//前端访问数统计
			if(executor == null){
				logger.error("线程池为空，无法监控请求。");
				// With no pool the request goes on without the startTime or ObjectId attributes
				// being set.
				return Boolean.TRUE;
			}
			
			long startTime = System.currentTimeMillis();
			// The same millisecond value goes into the attribute and into each task, so they
			// record one start time.
			request.setAttribute("startTime", startTime);			
			String objectId = ObjectId.get().toString();
			request.setAttribute("ObjectId", objectId);
			if(isRecordRequest){
				Runnable task = new RequestStatisticTask(objectId, request, startTime);
				// If the pool rejects the task, the exception falls to the catch below and the
				// request still proceeds.
				executor.execute(task);
			}
			
			if(isRecordPV){
				Runnable pvTask = new PVStatisticTask(objectId, request, startTime);
				executor.execute(pvTask);
			}

		} catch (Exception e) {
			// Logged only; the request continues.
			logger.error("preHandle error", e);
		}
		return Boolean.TRUE;
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {
		try {
			if(isRecordRequest){
				ThreadPoolExecutor executor = MonitorPoolManager.getInstacne().getPool();
				
				// Null when preHandle returned early or failed before setting the attribute.
				String objectId = (String) request.getAttribute("ObjectId");
				long endTime = System.currentTimeMillis();
				
				// The end time is taken here, after the handler has run.
				Runnable task = new RequestAfterStatisticTask(objectId, endTime);
				executor.execute(task);
			}

		} catch (Exception e) {
			logger.error("postHandle error", e);
		}

	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
	}

	
}
