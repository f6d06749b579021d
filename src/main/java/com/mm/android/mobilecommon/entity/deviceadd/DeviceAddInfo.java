package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Information collected while adding a device.
 */
public class DeviceAddInfo extends DataInfo {
}
