package com.jess.arms.integration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for MVPArms' LruCache: drops the least recently used entry beyond its size. */
public class LruCache<K, V> implements Cache<K, V> {

    private final Map<K, V> map;

    public LruCache(final int maxSize) {
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }
}
