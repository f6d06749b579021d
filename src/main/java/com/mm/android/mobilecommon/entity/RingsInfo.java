package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A ring tone available on a device.
 */
public class RingsInfo extends DataInfo {
}
