/*
 * Holds one process-wide map of lock beans keyed by MAC address, so every caller of getInstance
 * shares the same cache. saveLock keeps a lock's earlier keys when a replacement arrives without
 * keys.
 */
package com.mm.android.blelockmodule.manager;

import com.mm.android.mobilecommon.cache.MapCache;
import com.mm.android.mobilecommon.entity.ble.LockBean;

import java.util.ArrayList;
import java.util.List;

public class LockCache extends MapCache<String, LockBean> {
    private static volatile LockCache instance;

    private LockCache() {
    }

    /**
     * Uses double-checked locking on a volatile field, so only one instance is ever created across
     * threads.
     */
    public static LockCache getInstance() {
        if (instance == null) {
            synchronized (LockCache.class) {
                if (instance == null) {
                    instance = new LockCache();
                }
            }
        }
        return instance;
    }

    public List<LockBean> getAllLocks() {
        // Returns a new list each time, so callers can sort or change it without touching the map.
        List<LockBean> locks = new ArrayList<>(map.values());
        return locks;
    }

    public LockBean getLockByMac(String macAddress) {
        return map.get(macAddress);
    }

    public void saveLock(LockBean lock) {
        if (lock != null) {
            LockBean bleLock = getLockByMac(lock.getDeviceMac());
            // Older keys are carried over only when the incoming lock has null keys; an empty list
            // counts as keys and replaces them.
            if (bleLock != null && bleLock.getKeys() != null && lock.getKeys() == null) {
                lock.setKeys(bleLock.getKeys());
            }
            put(lock.getDeviceMac(), lock);
        }
    }

    public void saveLocks(List<LockBean> locks) {
        List<LockBean> bleLockList = new ArrayList<>();
        bleLockList.addAll(locks);
        for (LockBean lock : bleLockList) {
            if (lock != null) {
                saveLock(lock);
            }
        }
    }
}
