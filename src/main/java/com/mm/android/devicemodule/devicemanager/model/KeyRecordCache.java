/*
 * Keeps two paged lists, snap keys and unlock records, in one lazily created process-wide
 * instance. Each list has a refresh path that fetches from cursor -1 and replaces the cached
 * contents. Each also has a load-more path that takes the last cached record's id as the cursor,
 * fetches the next 15 and appends them. A content lock guards each cache object, while a separate
 * load-more lock serializes appends so two load-more calls cannot read the same cursor; network
 * fetches run outside the content locks.
 */
package com.mm.android.devicemodule.devicemanager.model;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.civil.ag.ApSnapKeyInfo;
import com.mm.android.mobilecommon.entity.civil.ag.ApUnlockRecordInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceGroupApi;

import java.util.List;

public class KeyRecordCache {
    /**
     * volatile so that the double-checked getInstance publishes a fully constructed object.
     */
    private static volatile KeyRecordCache instance;
    /**
     * Guards every read, clear and append of snapKeyCache.
     */
    private final Object snapKeyLock = new Object();
    /**
     * Held for a whole loadMoreSnapKeys call, from cursor read to append, and always taken before
     * snapKeyLock, never the other way round.
     */
    private final Object snapKeyLoadMoreLock = new Object();
    private final Object unlockRecordLock = new Object();
    private final Object unlockRecordLoadMoreLock = new Object();
    private volatile SnapKeyFactory snapKeyCache;
    private volatile UnlockFactory unlockRecordCache;
    protected DeviceGroupApi api;

    private List<ApSnapKeyInfo> requestSnapKeys(String deviceUuid, final String keyId, long snapKeyRecordId, int count) throws BusinessException {
        return null;
    }

    private List<ApSnapKeyInfo> loadLatestSnapKeys(String deviceUuid, String keyId) throws BusinessException{
        // Cursor -1 means start from the top and is kept when the cache is empty or its last entry
        // is null. Example: if the tail record has id 42, the next request starts from 42 with
        // count 15.
        long lastKeySeq = -1;
        synchronized (this.snapKeyLock){
            if (!this.snapKeyCache.isEmpty()){
                List<ApSnapKeyInfo> snapKeyInfos = this.snapKeyCache.getSnapKeyInfoList();
                if (snapKeyInfos != null &&  snapKeyInfos.get(snapKeyInfos.size() - 1) != null){
                    lastKeySeq = (snapKeyInfos.get(snapKeyInfos.size() - 1)).getSnapKeyRecordId();
                }
            }
        }
        // The fetch runs after snapKeyLock is released, so a slow request does not block refresh
        // or other readers of the cache.
        return fetchSnapKeysFrom(deviceUuid, keyId, lastKeySeq);
    }

    private List<ApSnapKeyInfo> fetchSnapKeysFrom(String deviceId, String keyId, long startFrom) throws BusinessException {
        // Every snap-key request asks for 15 records.
        return requestSnapKeys(deviceId, keyId, startFrom, 15);
    }

    private List<ApUnlockRecordInfo> requestUnlockRecords(String deviceUuid, final String keyId, long snapKeyRecordId, int count) throws BusinessException {
        return null;
    }

    private List<ApUnlockRecordInfo> loadLatestUnlockRecords(String deviceId, String keyId) throws BusinessException {
        // Same cursor rule as for snap keys, using the last cached unlock record's id or -1.
        long lastKeySeq = -1;
        synchronized (this.unlockRecordLock){
            if (!this.unlockRecordCache.isEmpty()){
                List<ApUnlockRecordInfo> unlockRecordInfos = this.unlockRecordCache.getUnlockRecordInfoList();
                if (unlockRecordInfos != null && unlockRecordInfos.get(unlockRecordInfos.size() - 1) != null){
                    lastKeySeq = (unlockRecordInfos.get(unlockRecordInfos.size() - 1)).getUnlockRecordId();
                }
            }
        }
        return fetchUnlockRecordsFrom(deviceId, keyId, lastKeySeq);
    }
    private List<ApUnlockRecordInfo> fetchUnlockRecordsFrom(String deviceId, String keyId, long startFrom) throws BusinessException {
        // Every unlock-record request asks for 15 records.
        return requestUnlockRecords(deviceId, keyId, startFrom, 15);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static KeyRecordCache getInstance() {
        if (instance == null) {
            synchronized (KeyRecordCache.class) {
                if (instance == null) {
                    instance = new KeyRecordCache();
                }
            }
        }
        return instance;
    }

    /**
     * Both caches start empty, so a first load-more call behaves like a refresh with cursor -1.
     */
    private KeyRecordCache() {
        this.snapKeyCache = new SnapKeyFactory();
        this.unlockRecordCache = new UnlockFactory();
        this.api = ProviderRouter.getDeviceGroupApi();
    }

    public List<ApSnapKeyInfo> refreshSnapKeys(String deviceUuid, String keyId) throws BusinessException {
        // The fetch from -1 happens outside the lock; clear and add then run together under
        // snapKeyLock, so locked readers see either the old list or the new one. A null result
        // leaves the cache empty.
        List<ApSnapKeyInfo> snapKeyInfos = fetchSnapKeysFrom(deviceUuid, keyId, -1);
        synchronized (this.snapKeyLock){
            this.snapKeyCache.clear();
            if (snapKeyInfos !=null){
                this.snapKeyCache.add(snapKeyInfos);
            }
            return this.snapKeyCache.getSnapKeyInfoList();
        }
    }

    public List<ApUnlockRecordInfo> refreshUnlockRecords(String deviceUuid, String keyId) throws BusinessException{
        List<ApUnlockRecordInfo> unlockRecordInfos = fetchUnlockRecordsFrom(deviceUuid, keyId, -1);
        synchronized (this.unlockRecordLock){
            this.unlockRecordCache.clear();
            if (unlockRecordInfos !=null){
                this.unlockRecordCache.add(unlockRecordInfos);
            }
            return this.unlockRecordCache.getUnlockRecordInfoList();
        }
    }

    /**
     * Appends the next page after the cached tail. Concurrent calls are serialized so each one
     * reads the cursor left by the previous append.
     */
    public List<ApSnapKeyInfo> loadMoreSnapKeys(String deviceUuid, String keyId) throws BusinessException {
        synchronized (this.snapKeyLoadMoreLock){
            List<ApSnapKeyInfo> snapKeyInfos = loadLatestSnapKeys(deviceUuid, keyId);
            // A null or empty page appends nothing: the cache keeps its contents and the call
            // throws BusinessException 3034.
            if (snapKeyInfos != null && !snapKeyInfos.isEmpty()){
                synchronized (this.snapKeyLock){
                    this.snapKeyCache.add(snapKeyInfos);
                    return this.snapKeyCache.getSnapKeyInfoList();
                }
            }
            throw new BusinessException(3034);
        }
    }

    /**
     * Same flow as loadMoreSnapKeys for unlock records, under unlockRecordLoadMoreLock then
     * unlockRecordLock; an empty or null page throws BusinessException 3033.
     */
    public List<ApUnlockRecordInfo> loadMoreUnlockRecords(String deviceUuid, String keyId) throws BusinessException {
        synchronized (this.unlockRecordLoadMoreLock){
            List<ApUnlockRecordInfo> unlockRecordInfos = loadLatestUnlockRecords(deviceUuid, keyId);
            if (unlockRecordInfos != null && !unlockRecordInfos.isEmpty()){
                synchronized (this.unlockRecordLock){
                    this.unlockRecordCache.add(unlockRecordInfos);
                    return this.unlockRecordCache.getUnlockRecordInfoList();
                }
            }
            throw new BusinessException(3033);
        }
    }
}
