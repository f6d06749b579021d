package com.mm.android.mobilecommon.entity.deviceadd.iot;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Result of creating a debug IoT device.
 */
public class IotCreateDebugDevice extends DataInfo {
}
