/* Stand-in for com.common.cache's Redis provider: one Redis hash per cache name, values as JSON of the value class. */
package com.common.cache.redis;

import com.alibaba.fastjson.JSON;
import com.common.cache.ICache;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RedisCache<K, V> extends AbstractMap<K, V> implements ICache<K, V> {

	private final String name;

	private final Class<?> valueClass;

	public RedisCache(String name, Class<?> valueClass) {
		this.name = name;
		this.valueClass = valueClass;
	}

	@SuppressWarnings("unchecked")
	private V read(String json) {
		return json == null ? null : (V) JSON.parseObject(json, valueClass);
	}

	@Override
	public V get(Object key) {
		return read(JedisTemplate.getInstance().execute(j -> j.hget(name, String.valueOf(key))));
	}

	@Override
	public V put(K key, V value) {
		// Always returns null here, whereas the Map contract returns the value that was replaced.
		JedisTemplate.getInstance().execute(j -> j.hset(name, String.valueOf(key), JSON.toJSONString(value)));
		return null;
	}

	@Override
	public boolean containsKey(Object key) {
		return JedisTemplate.getInstance().execute(j -> j.hexists(name, String.valueOf(key)));
	}

	@Override
	public V remove(Object key) {
		V old = get(key);
		JedisTemplate.getInstance().execute(j -> j.hdel(name, String.valueOf(key)));
		return old;
	}

	@Override
	public int size() {
		return JedisTemplate.getInstance().execute(j -> j.hlen(name)).intValue();
	}

	@Override
	public void clear() {
		JedisTemplate.getInstance().execute(j -> j.del(name));
	}

	@Override
	@SuppressWarnings("unchecked")
	public Set<Entry<K, V>> entrySet() {
		// Returns a snapshot built from one HGETALL, so changes made through it never reach Redis,
		// unlike a Map's entrySet, which is a view. Its keys are the Redis field strings, whatever
		// K is.
		Map<K, V> copy = new LinkedHashMap<K, V>();
		for (Entry<String, String> e : JedisTemplate.getInstance().execute(j -> j.hgetAll(name)).entrySet()) {
			copy.put((K) e.getKey(), read(e.getValue()));
		}
		return copy.entrySet();
	}
}
