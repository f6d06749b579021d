/*
 * Holds one accessory key: its id, its display name and its DHDevice.KeyType, each stored and
 * returned unchanged by its setter and getter.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * A key of an accessory (AP).
 */
public class ApKeyInfo extends DataInfo {
    private String keyId;
    private String name;
    /**
     * Null until set; a switch on a null enum throws NullPointerException.
     */
    private DHDevice.KeyType type;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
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
}
