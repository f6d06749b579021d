/*
 * Collects unlock records keyed by record id, in first-insertion order. Adding an existing id
 * replaces the record without moving it. getUnlockRecordInfoList refills and returns one shared
 * list, so each call changes the list earlier callers received. The lock guards each single add,
 * clear and list rebuild, but a bulk add is not atomic.
 */
package com.mm.android.devicemodule.devicemanager.model;

import com.mm.android.mobilecommon.entity.civil.ag.ApUnlockRecordInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UnlockFactory extends LinkedHashMap<Long, ApUnlockRecordInfo> {
    private final Object lock = new Object();
    /**
     * The list is reused across calls, so callers that need a stable copy must copy it.
     */
    private volatile List<ApUnlockRecordInfo> mList = new ArrayList<ApUnlockRecordInfo>();
    private static final long serialVersionUID = 1L;
    private boolean add(ApUnlockRecordInfo info) {
        synchronized (lock) {
            put(info.getUnlockRecordId(), info);
            return true;
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
            mList.clear();
        }
    }

    public List<ApUnlockRecordInfo> getUnlockRecordInfoList(){
        synchronized (lock) {
            mList.clear();
            mList.addAll(values());
            return mList;
        }
    }

    public boolean add(List<ApUnlockRecordInfo> list){
        // A null list throws; duplicate ids within the batch keep only the last record.
        for (ApUnlockRecordInfo l : list){
            add(l);
        }

        return true;
    }
}
