/*
 * Process-wide singleton that keeps module records in insertion order. A single static lock guards
 * creation of the instance, reads of the list and additions to it, so callers on any thread share
 * one list.
 */
package com.wellebex.bkos.permission.services;

import com.wellebex.bkos.permission.dto.TModule;

import java.util.ArrayList;
import java.util.List;

public class ModuleInfoCache {
	private static Object _lockObj = new Object();

	private List<TModule> cacheList = new ArrayList<TModule>();

	private static ModuleInfoCache instance;

	/**
	 * The instance is created lazily on the first call and reused by every later call.
	 */
	public static ModuleInfoCache getInstance() {
		synchronized (_lockObj) {
			if (instance == null) {
				instance = new ModuleInfoCache();
			}
			return instance;
		}
	}

	/**
	 * Callers receive the cache's own list, not a copy.
	 */
	public List<TModule> getModuleInfoList() {
		synchronized (_lockObj) {
			if (cacheList == null) {
				cacheList = new ArrayList<TModule>();
			}
			return cacheList;
		}
	}

	public void AddCache(TModule module) {
		synchronized (_lockObj) {
			// Duplicate detection relies on TModule's equals, so an equal module is added only
			// once.
			if (cacheList.indexOf(module) == -1)
				cacheList.add(module);
		}
	}

}
