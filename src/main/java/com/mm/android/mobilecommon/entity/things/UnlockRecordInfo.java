/*
 * Describes one unlock event: a long record id, a name, the KeyType that opened the door, the
 * local time as text and a title.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * An unlock record of a lock device.
 */
public class UnlockRecordInfo extends DataInfo {
    private long recordId;
    private String name;
    /**
     * Null until set; KeyType adds snapkey to the kinds in DevKeyInfo.DevKeyType, so a record can
     * name a credential that has no DevKeyType.
     */
    private KeyType type;
    private String localTime;
    private String title;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public KeyType getType() {
        return type;
    }

    public void setType(KeyType type) {
        this.type = type;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Kind of credential that opened the door.
     */
    public enum KeyType {
        password, snapkey, card, fingerPrint, face
    }
}
