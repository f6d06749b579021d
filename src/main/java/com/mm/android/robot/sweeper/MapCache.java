/*
 * Process-wide cache of up to 60 MapBean objects keyed by map hash, evicting the least recently
 * used. put ignores null or empty keys, and get returns null for a key that is not cached.
 */
package com.mm.android.robot.sweeper;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.mm.android.robot.util.download.model.MapBean;

public class MapCache {

    private static volatile MapCache instance;

    private final LruCache<String, MapBean> cache = new LruCache<>(60);

    public static MapCache getInstance() {
        if (instance == null) {
            synchronized (MapCache.class) {
                if (instance == null) {
                    instance = new MapCache();
                }
            }
        }
        return instance;
    }

    public MapBean get(String mapHashCode) {
        return cache.get(mapHashCode);
    }

    public void put(String mapHashCode, MapBean mapBean) {
        if (!TextUtils.isEmpty(mapHashCode)) {
            cache.put(mapHashCode, mapBean);
        }
    }
}
