/*
 * Wraps a ConcurrentHashMap as a key-value cache for subclasses. clear and remove each delete one
 * key, clearAll empties the map, and getList returns the live map itself. A null key or value
 * makes the map throw.
 */
package com.lc.btl.base.collection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Map 缓存.
 */
public abstract class MapCache<T1, T2> {
    public Map<T1, T2> cache = new ConcurrentHashMap<>();

    /**
     * 清理缓存
     */
    public void clear(T1 key) {
        cache.remove(key);
    }

    /**
     * 清楚所有了缓存
     */
    public void clearAll() {
        cache.clear();
    }

    public Map<T1, T2> getList() {
        return cache;
    }


    public void put(T1 t1, T2 t2){
        cache.put(t1, t2);
    }

    public void remove(T1 t1){
        cache.remove(t1);
    }
}
