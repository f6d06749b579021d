package com.mm.android.mobilecommon.entity.ble.db;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Base of the stored messages of a BLE device.
 */
public class BaseBleDeviceMessage extends DataInfo {
}
