package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Detection sensitivity of a device channel.
 */
public class SensitivityInfo extends DataInfo {
}
