/*
 * Collects snap-key records keyed by record id, in first-insertion order. Re-adding an id replaces
 * the value but keeps its place. getSnapKeyInfoList refills and returns one shared list, so each
 * call overwrites what earlier callers hold. The lock covers each single add, clear and list
 * rebuild, but not a whole bulk add.
 */
package com.mm.android.devicemodule.devicemanager.model;

import com.mm.android.mobilecommon.entity.civil.ag.ApSnapKeyInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SnapKeyFactory extends LinkedHashMap<Long, ApSnapKeyInfo> {
    private final Object lock = new Object();
    /**
     * The list is reused across calls instead of being rebuilt.
     */
    private volatile List<ApSnapKeyInfo> mList = new ArrayList<ApSnapKeyInfo>();
    private static final long serialVersionUID = 1L;
    private boolean add(ApSnapKeyInfo info) {
        synchronized (lock) {
            put(info.getSnapKeyRecordId(), info);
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

    public List<ApSnapKeyInfo> getSnapKeyInfoList(){
        synchronized (lock) {
            mList.clear();
            mList.addAll(values());
            return mList;
        }
    }

    public boolean add(List<ApSnapKeyInfo> list){
        // Items are added one by one, each under the lock, so a reader may see part of a batch; a
        // null list throws.
        for (ApSnapKeyInfo l : list){
            add(l);
        }

        return true;
    }
}
