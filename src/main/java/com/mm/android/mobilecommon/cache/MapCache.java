/*
 * Abstract base for keyed caches that keep entries in a ConcurrentHashMap, so threads can put,
 * remove and clear without extra locking; remove and delete do the same thing, and getMap returns
 * the live map.
 */
package com.mm.android.mobilecommon.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MapCache<T1, T2> {
    public Map<T1, T2> map;

    public MapCache() {
        map = new ConcurrentHashMap<T1, T2>();
    }

    public void remove(T1 t1) {
        map.remove(t1);
    }

    public void clear() {
        map.clear();
    }

    public Map<T1,T2> getMap() {
        return map;
    }

    /**
     * ConcurrentHashMap throws NullPointerException for a null key or value, so both arguments
     * must be non-null.
     */
    public void put(T1 t1, T2 t2) {
        map.put(t1, t2);
    }

    public void delete(T1 t1) {
        map.remove(t1);
    }
}
