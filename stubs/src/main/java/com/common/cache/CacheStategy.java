/* Stand-in for com.common.cache (outside code not to be had here): the cache providers' names. */
package com.common.cache;

public class CacheStategy {

	/** JVM内存缓存 */
	public static final String CACHE_PROVIDER_JVM = "JVM";

	/** Redis缓存 */
	public static final String CACHE_PROVIDER_REDIS = "REDIS";
}
