/*
 * Records the end of a timed request under its objectId in the request-list cache. It shares that
 * entry with RequestStatisticTask and locks on the same cache object, so the two tasks may run in
 * either order.
 */
package com.wellebex.bkos.monitor;

import com.wellebex.bkos.monitor.dto.RequestInfoDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求统计after线程任务
 */
public class RequestAfterStatisticTask implements Runnable {
	private static final Logger logger = LoggerFactory.getLogger(RequestAfterStatisticTask.class);

	private String objectId;

	private Long time;

	private CacheContext cacheContext;

	public RequestAfterStatisticTask(String objectId, Long time) {
		super();
		this.objectId = objectId;
		this.time = time;
		this.cacheContext = CacheContext.getInstance();
	}

	@Override
	public void run() {
		if (!cacheContext.isLoaded()) {
			if (logger.isDebugEnabled()) {
				logger.debug("请求统计After线程任务缓存未加载。");
			}
			return;
		}
		try {
			// The same lock as in RequestStatisticTask makes each read, change and write of one
			// entry atomic within this process.
			synchronized (cacheContext.getAllRequestListInfoMap()) {
				RequestInfoDTO dto = cacheContext.getAllRequestListInfoMap().get(objectId);
				if (null != dto) {

					long startTime = dto.getInitTime();
					dto.setEndTime(time);
					dto.setObjectId(objectId);
					// For example, an init time of 1000 and an end time of 1250 give 250.
					dto.setExecuteTime(time - startTime);
					cacheContext.getAllRequestListInfoMap().put(objectId, dto);
				} else {
					RequestInfoDTO requestInfo = new RequestInfoDTO();
					requestInfo.setEndTime(time);
					cacheContext.getAllRequestListInfoMap().put(objectId, requestInfo);
				}
			}
		} catch (Exception e) {
			logger.error("请求统计After线程任务执行失败。", e);
		}
	}

}
