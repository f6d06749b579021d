package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Labels attached to a device.
 */
public class DeviceLabelInfo extends DataInfo {
}
