/*
 * Stand-in for com.common.cache's CacheManager: caches by name; the JVM provider is a concurrent map,
 * the REDIS provider a Redis hash per cache name (see redis.RedisCache). Without a provider: JVM.
 * A REDIS cache that can't reach Redis throws.
 */
package com.common.cache;

import com.common.cache.redis.JedisTemplate;
import com.common.cache.redis.RedisCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

	private static final Map<String, ICache<?, ?>> CACHES = new ConcurrentHashMap<String, ICache<?, ?>>();

	static class JvmCache<K, V> extends ConcurrentHashMap<K, V> implements ICache<K, V> {
		private static final long serialVersionUID = 1L;
	}

	public static <K, V> ICache<K, V> getOrCreateCache(String name, Class<?> keyClass, Class<?> valueClass) {
		return getOrCreateCache(CacheStategy.CACHE_PROVIDER_JVM, name, keyClass, valueClass);
	}

	@SuppressWarnings("unchecked")
	public static synchronized <K, V> ICache<K, V> getOrCreateCache(String provider, String name, Class<?> keyClass,
			Class<?> valueClass) {
		String key = provider + ":" + name;
		ICache<K, V> cache = (ICache<K, V>) CACHES.get(key);
		if (cache == null) {
			if (CacheStategy.CACHE_PROVIDER_REDIS.equals(provider)) {
				JedisTemplate.getInstance().ping();
				cache = new RedisCache<K, V>(name, valueClass);
			} else {
				cache = new JvmCache<K, V>();
			}
			CACHES.put(key, cache);
		}
		return cache;
	}
}
