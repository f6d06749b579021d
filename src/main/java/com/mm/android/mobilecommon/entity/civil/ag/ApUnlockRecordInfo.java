package com.mm.android.mobilecommon.entity.civil.ag;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * One unlock record of an AP door lock: who unlocked it, with which kind of key and when
 * (milliseconds).
 */
public class ApUnlockRecordInfo extends DataInfo {
    private long unlockRecordId;
    private String name;
    private DHDevice.KeyType type;
    private long unlockTime;

    public long getUnlockRecordId() {
        return unlockRecordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DHDevice.KeyType getType() {
        return type;
    }

    public void setType(DHDevice.KeyType type) {
        this.type = type;
    }

    public long getUnlockTime() {
        return unlockTime;
    }
}
