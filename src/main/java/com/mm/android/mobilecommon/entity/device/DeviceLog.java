package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A log entry of a device.
 */
public class DeviceLog extends DataInfo {
}
