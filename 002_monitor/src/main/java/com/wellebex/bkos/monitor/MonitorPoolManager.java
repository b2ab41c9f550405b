/*
 * Lazily creates a single manager that owns one OpenbossThreadPoolExecutor, handed out as a plain
 * ThreadPoolExecutor; shutdown stops that pool from taking new tasks.
 */
package com.wellebex.bkos.monitor;

import java.util.concurrent.ThreadPoolExecutor;

public class MonitorPoolManager {

	private static MonitorPoolManager _instance;

	private OpenbossThreadPoolExecutor executor = new OpenbossThreadPoolExecutor();

	private MonitorPoolManager() {

	}

	public static synchronized MonitorPoolManager getInstacne() {
		if (_instance == null) {
			_instance = new MonitorPoolManager();
		}
		return _instance;
	}

	public ThreadPoolExecutor getPool() {
		return executor;
	}
	
	public void shutdown(){
		if (null != executor) {
			executor.shutdown();
		}
	}

}
