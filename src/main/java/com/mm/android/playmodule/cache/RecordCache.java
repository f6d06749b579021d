/*
 * Holds one process-wide list of RecordInfo entries behind a lazily created singleton; setRecords
 * copies the given entries into a list this object owns, and getRecords returns that same list, or
 * null until setRecords first runs.
 */
package com.mm.android.playmodule.cache;

import com.mm.android.mobilecommon.entity.RecordInfo;

import java.util.ArrayList;

public class RecordCache {
    private static volatile RecordCache sInstance = null;

    private ArrayList<RecordInfo> records;

    /**
     * 双检查单例实例化
     */
    public static RecordCache getInstance() {
        if (sInstance == null) {
            synchronized (RecordCache.class) {
                if (sInstance == null) {
                    sInstance = new RecordCache();
                }
            }
        }
        return sInstance;
    }

    public ArrayList<RecordInfo> getRecords() {
        return records;
    }

    /**
     * The old entries are cleared before the new ones are added, so a null argument leaves the
     * cache empty and then throws from addAll.
     */
    public void setRecords(ArrayList<RecordInfo> records) {
        if (this.records == null) {
            this.records = new ArrayList<>();
        }
        this.records.clear();
        this.records.addAll(records);
    }
}
