package com.mm.android.mobilecommon.entity.ble;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A key of a Bluetooth lock.
 */
public class BleKeyInfo extends DataInfo {
}
