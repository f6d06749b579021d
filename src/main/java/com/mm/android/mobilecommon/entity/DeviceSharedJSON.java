package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Shared JSON configuration blob of a device.
 */
public class DeviceSharedJSON extends DataInfo {
}
