package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Signal strength reported by a device.
 */
public class SignalStrengthInfo extends DataInfo {
}
