/*
 * Adapts an ApKeyInfo to the KeyItem interface by forwarding its name, key id and type, with
 * defaults when the info is null.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;

public class ApKeyItem implements KeyItem {

    private ApKeyInfo apKeyInfo;

    public ApKeyItem(ApKeyInfo keyInfo) {
        this.apKeyInfo = keyInfo;
    }

    @Override
    public String getName() {
        return null == this.apKeyInfo ? "" : this.apKeyInfo.getName();
    }

    @Override
    public String getKeyId() {
        return null == this.apKeyInfo ? "" : this.apKeyInfo.getKeyId();
    }

    @Override
    public DHDevice.KeyType getType() {
        // With no info, the type falls back to password rather than null.
        return null == this.apKeyInfo ? DHDevice.KeyType.password : this.apKeyInfo.getType();
    }
}
