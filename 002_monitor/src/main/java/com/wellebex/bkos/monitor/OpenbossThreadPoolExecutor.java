/*
 * Thread pool of 2 to 8 threads over a queue of 10,000 tasks. Threads beyond the first 2 start
 * only once the queue is full, and after that an overflowing task drops the oldest queued one.
 */
package com.wellebex.bkos.monitor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 监控线程池：队列满时丢弃最早的统计任务，空闲线程超时回收
 */
public class OpenbossThreadPoolExecutor extends ThreadPoolExecutor {

	public OpenbossThreadPoolExecutor() {
		super(2, 8, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10000),
				new ThreadPoolExecutor.DiscardOldestPolicy());
		// Lets the two core threads also exit after 60 idle seconds.
		allowCoreThreadTimeOut(true);
	}
}
