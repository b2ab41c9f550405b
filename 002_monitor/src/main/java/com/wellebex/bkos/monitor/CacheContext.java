/*
 * Keeps one process-wide holder for six Redis-backed caches opened through CacheManager, which the
 * statistics tasks read and write. getInstance is synchronized and calls initCaches again on every
 * call until one pass gets all six caches. Only that success sets isLoaded, and the tasks check
 * isLoaded before touching any cache. The name constants serve as cache names, and
 * PV_IP_DAY_STATISTIC_MAP_NAME also serves as the prefix of the dated keys inside its cache.
 */
package com.wellebex.bkos.monitor;

import com.common.cache.CacheManager;
import com.common.cache.CacheStategy;
import com.common.cache.ICache;
import com.wellebex.bkos.monitor.dto.RequestInfoDTO;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 缓存上下文。
 */
public class CacheContext {

	/**
	 * Created eagerly when the class loads, but its caches stay unset until the first getInstance
	 * call runs initCaches.
	 */
	private static CacheContext _instance = new CacheContext();

	private static final Logger logger = LoggerFactory.getLogger(CacheContext.class);

	/**
	 * 请求列表记录MAP KEY名称
	 */
	public static final String REQUEST_MAP_LIST_NAME = "ALL_REQUEST_LIST_INFO_MAP_";
	/**
	 * 请求MAP KEY名称
	 */
	public static final String REQUEST_MAP_NAME = "ALL_REQUEST_INFO_MAP_";
	/**
	 * 每天PV独立ip访问统计KEY名称
	 */
	public static final String PV_IP_DAY_STATISTIC_MAP_NAME = "PV_IP_DAY_STATISTIC_MAP_";
	/**
	 * 每天PV每个独立ip访问量统计KEY名称
	 */
	public static final String PV_EVERY_IP_DAY_STATISTIC_MAP_NAME = "PV_EVERY_IP_STATISTIC_MAP_";
	/**
	 * 每天PV每个访问路径访问量统计KEY名称
	 */
	public static final String PV_EVERY_PATH_DAY__STATISTIC_MAP_NAME = "PV_EVERY_PATH_STATISTIC_MAP_";

	/**
	 * 每天PV所有路径
	 */
	public static final String PV_ALL_PATH_STATISTIC_MAP_NAME = "PV_ALL_PATH_STATISTIC_MAP_";
	
	/**
	 * 全部请求列表数据缓存（After方法执行完成后调用会将执行时间存入）
	 */
	private ICache<String, RequestInfoDTO> allRequestListInfoMap;
	/**
	 * 全部请求数据缓存
	 */
	private ICache<String, RequestInfoDTO> allRequestInfoMap;
	/**
	 * 每天PV独立ip访问统计数据缓存
	 */
	private ICache<String, Set<String>> pvIpDayStatisticMap;
	/**
	 * 每天PV每个独立ip访问量统计数据缓存
	 */
	private ICache<String, String> pvEveryIpStatisticMap;
	/**
	 * 每天PV每个路径访问量统计数据缓存
	 */
	private ICache<String, String> pvEveryPathStatisticMap;
	/**
	 * 每天PV路径数据缓存
	 */
	private ICache<String, String> pvAllPathStatisticMap;
	/**
	 * 缓存是否初始化的标记
	 */
	private volatile boolean isLoaded = false;

	private CacheContext() {
	}

	public synchronized static CacheContext getInstance() {
		if (_instance == null) {
			_instance = new CacheContext();
		}
		// A failed earlier attempt leaves isLoaded false, so each later call tries the whole
		// initialisation again while holding the class lock.
		if (!_instance.isLoaded) {
			_instance.initCaches();
		}
		return _instance;
	}

	/**
	 * 初始化缓存。
	 */
	void initCaches() {
		// Cleared first, so a pass that throws partway leaves the flag false even if an earlier
		// pass had succeeded.
		isLoaded = false;
		try {
			allRequestListInfoMap = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS,
					REQUEST_MAP_LIST_NAME, String.class, RequestInfoDTO.class);
			allRequestInfoMap = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS, REQUEST_MAP_NAME,
					String.class, RequestInfoDTO.class);

			// The value class is passed as raw Set, so the cache is not told the element type that
			// the field declares.
			pvIpDayStatisticMap = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS,
					PV_IP_DAY_STATISTIC_MAP_NAME, String.class, Set.class);
			pvEveryIpStatisticMap = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS,
					PV_EVERY_IP_DAY_STATISTIC_MAP_NAME, String.class, String.class);
			pvEveryPathStatisticMap = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS,
					PV_EVERY_PATH_DAY__STATISTIC_MAP_NAME, String.class, String.class);
			pvAllPathStatisticMap = CacheManager.getOrCreateCache(CacheStategy.CACHE_PROVIDER_REDIS,
					PV_ALL_PATH_STATISTIC_MAP_NAME, String.class, String.class);
			// Reached only after all six assignments succeed; if one throws, later fields keep
			// their previous values (null on the first run).
			isLoaded = true;
		} catch (Exception e) {
			// The exception is swallowed, so callers can learn of the failure only through
			// isLoaded.
			logger.error("初始化监控缓存异常：", e);
		}
	}

	public ICache<String, RequestInfoDTO> getAllRequestListInfoMap() {
		return allRequestListInfoMap;
	}

	public void setAllRequestListInfoMap(ICache<String, RequestInfoDTO> allRequestListInfoMap) {
		this.allRequestListInfoMap = allRequestListInfoMap;
	}

	public ICache<String, RequestInfoDTO> getAllRequestInfoMap() {
		return allRequestInfoMap;
	}

	public void setAllRequestInfoMap(ICache<String, RequestInfoDTO> allRequestInfoMap) {
		this.allRequestInfoMap = allRequestInfoMap;
	}

	public ICache<String, Set<String>> getPvIpDayStatisticMap() {
		return pvIpDayStatisticMap;
	}

	public void setPvIpDayStatisticMap(ICache<String, Set<String>> pvIpDayStatisticMap) {
		this.pvIpDayStatisticMap = pvIpDayStatisticMap;
	}

	public ICache<String, String> getPvEveryIpStatisticMap() {
		return pvEveryIpStatisticMap;
	}

	public void setPvEveryIpStatisticMap(ICache<String, String> pvEveryIpStatisticMap) {
		this.pvEveryIpStatisticMap = pvEveryIpStatisticMap;
	}

	public ICache<String, String> getPvEveryPathStatisticMap() {
		return pvEveryPathStatisticMap;
	}

	public void setPvEveryPathStatisticMap(ICache<String, String> pvEveryPathStatisticMap) {
		this.pvEveryPathStatisticMap = pvEveryPathStatisticMap;
	}

	public ICache<String, String> getPvAllPathStatisticMap() {
		return pvAllPathStatisticMap;
	}

	public void setPvAllPathStatisticMap(ICache<String, String> pvAllPathStatisticMap) {
		this.pvAllPathStatisticMap = pvAllPathStatisticMap;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	/**
	 * Setting false makes the next getInstance call rebuild all six caches; setting true skips
	 * initialisation even if the fields are null.
	 */
	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

}
