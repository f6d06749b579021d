/*
 * Key/value storage backed by MMKV, with one KvStore per store name kept in a shared concurrent
 * map. The MMKV instance for a name is opened lazily on the first read or write, not when the
 * KvStore is made. getDefault and the deprecated getCompatInstance both return the store named
 * "dh_data".
 */
package com.lc.btl.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KvStore {
    private static final Map<String, KvStore> sInstances = new ConcurrentHashMap<>();
    /**
     * Used when the constructor receives a null or empty name.
     */
    private String name = "dh_data";
    private MMKV mmkv = null;

    private KvStore(String name) {
        // The map key is the name as passed, so getInstance("") creates a separate KvStore object
        // that uses the same "dh_data" MMKV id as getDefault.
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
    }

    private MMKV getMmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(name);
        }
        return mmkv;
    }

    public static KvStore getDefault() {
        return KvStore.getInstance("dh_data");
    }

    @Deprecated
    public static KvStore getCompatInstance(Context context) {
        return getDefault();
    }

    public static KvStore getInstance(String name) {
        // Checked again under the class lock, so concurrent first calls for the same name keep a
        // single instance. A null name throws, because ConcurrentHashMap rejects null keys.
        if (sInstances.get(name) == null) {
            synchronized (KvStore.class) {
                if (sInstances.get(name) == null) {
                    sInstances.put(name, new KvStore(name));
                }
            }
        }
        return sInstances.get(name);
    }

    public long getLong(String key) {
        // A missing key reads as 0.
        return getMmkv().decodeLong(key, 0L);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return getMmkv().decodeString(key, "");
    }

    public String getString(String key, String defValue) {
        return getMmkv().decodeString(key, defValue);
    }

    public void putLong(String key, long value) {
        getMmkv().encode(key, value);
    }

    public void putString(String key, String value) {
        getMmkv().encode(key, value);
    }

    public void putBoolean(String key, boolean value) {
        getMmkv().encode(key, value);
    }

    public void clearAll() {
        getMmkv().clearAll();
    }
}
