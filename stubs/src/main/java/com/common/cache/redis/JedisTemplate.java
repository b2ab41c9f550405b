/*
 * Stand-in for com.common.cache's JedisTemplate: a jedis pool on the Redis server named by the
 * system properties redis.host and redis.port (default localhost:6379).
 */
package com.common.cache.redis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class JedisTemplate {

	public interface Action<T> {
		T run(Jedis jedis);
	}

	private static JedisTemplate instance;

	private final JedisPool pool;

	private JedisTemplate() {
		pool = new JedisPool(System.getProperty("redis.host", "localhost"),
				Integer.parseInt(System.getProperty("redis.port", "6379")));
	}

	public static synchronized JedisTemplate getInstance() {
		if (instance == null) {
			instance = new JedisTemplate();
		}
		return instance;
	}

	public <T> T execute(Action<T> action) {
		Jedis jedis = pool.getResource();
		try {
			return action.run(jedis);
		} finally {
			jedis.close();
		}
	}

	public String ping() {
		return execute(Jedis::ping);
	}

	public synchronized void destory() {
		pool.close();
		if (instance == this) {
			instance = null;
		}
	}
}
