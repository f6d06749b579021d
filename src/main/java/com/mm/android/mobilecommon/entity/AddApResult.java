package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Result of adding an accessory (AP) to a device.
 */
public class AddApResult extends DataInfo {
}
