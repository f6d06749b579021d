/*
 * Wraps a NetSDK DEVICE_NET_INFO_EX with an init flag kept outside the struct. The flag starts
 * true in the constructor whatever the struct's byInitStatus says, and only setInitStatus changes
 * it.
 */
package com.mm.android.deviceaddmodule.entity;

import com.company.NetSDK.DEVICE_NET_INFO_EX;

public class DeviceNetInfoHolder {
    private boolean initStatus;
    private DEVICE_NET_INFO_EX netInfo;

    public DeviceNetInfoHolder(DEVICE_NET_INFO_EX netInfo) {
        this.netInfo = netInfo;
        this.initStatus = true;
    }

    public DEVICE_NET_INFO_EX getNetInfo() {
        return this.netInfo;
    }

    public boolean isInitStatus() {
        return this.initStatus;
    }

    public void setInitStatus(boolean initStatus) {
        this.initStatus = initStatus;
    }

    public String toString() {
        // The byte fields are cast to int so they print as numbers, with no separator between the
        // two; a null netInfo makes this throw NullPointerException.
        return "byInitStatus:" + (int) this.netInfo.byInitStatus + "bySpecialAbility:" + (int) this.netInfo.bySpecialAbility;
    }
}
