package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * PIR detection area of a device.
 */
public class PIRAreaInfo extends DataInfo {
}
