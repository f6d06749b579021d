package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * SIM card information of a cellular device.
 */
public class SIMInfo extends DataInfo {
}
