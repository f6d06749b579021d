package com.mm.android.mobilecommon.entity.ble;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Firmware update information of a Bluetooth lock.
 */
public class LockUpdateInfo extends DataInfo {

    @Override
    public LockUpdateInfo clone() throws CloneNotSupportedException {
        return (LockUpdateInfo) super.clone();
    }
}
