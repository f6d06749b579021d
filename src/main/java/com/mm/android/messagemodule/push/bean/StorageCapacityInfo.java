/*
 * Serializable storage capacity record extending DataInfo: an int state code plus int total and
 * used byte counts, each read and written through a plain getter and setter.
 */
package com.mm.android.messagemodule.push.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.io.Serializable;

public class StorageCapacityInfo extends DataInfo implements Serializable {
    /**
     * State codes for StorageState; no code 2 is defined here, and setStorageState accepts any int
     * without checking it against these.
     */
    public static final int STATE_ABNORMAL = 3;
    public static final int STATE_CHECK = 7;
    public static final int STATE_EMPTY = 0;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_RECOVERING = 6;
    public static final int STATE_RECOVERY_FAIL = 5;
    public static final int STATE_RECOVERY_START = 4;
    private int StorageState;
    /**
     * Both byte counts are ints, so the largest amount either can hold is 2147483647.
     */
    private int totalBytes;
    private int usedBytes;

    public StorageCapacityInfo() {
    }

    public int getStorageState() {
        return this.StorageState;
    }

    public int getTotalBytes() {
        return this.totalBytes;
    }

    public int getUsedBytes() {
        return this.usedBytes;
    }

    public void setStorageState(int storageState) {
        this.StorageState = storageState;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setUsedBytes(int usedBytes) {
        this.usedBytes = usedBytes;
    }
}
