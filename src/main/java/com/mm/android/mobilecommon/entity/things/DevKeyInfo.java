/*
 * Models one unlock credential of a device with its id, name and kind, plus the hijackAlarm and
 * manager flags, which are both false until set.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A key (unlock credential) of a device.
 */
public class DevKeyInfo extends DataInfo {
    private boolean hijackAlarm;
    private String keyId;
    private boolean manager;
    private String name;
    /**
     * Null until set; DevKeyType lists password, card, fingerPrint and face, while
     * UnlockRecordInfo.KeyType also has snapkey, so DevKeyType.valueOf("snapkey") throws
     * IllegalArgumentException.
     */
    private DevKeyType type;

    public String getKeyId() {
        return keyId;
    }

    public DevKeyType getType() {
        return type;
    }

    public boolean isHijackAlarm() {
        return hijackAlarm;
    }

    public boolean isManager() {
        return manager;
    }

    public String getName() {
        return name;
    }

    public void setHijackAlarm(boolean hijackAlarm) {
        this.hijackAlarm = hijackAlarm;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(DevKeyType type) {
        this.type = type;
    }

    /**
     * Kind of unlock credential.
     */
    public enum DevKeyType {
        password, card, fingerPrint, face
    }
}
