/* Stand-in for com.common.cache's ICache: a cache is a Map. */
package com.common.cache;

import java.util.Map;

public interface ICache<K, V> extends Map<K, V> {
}
