package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Runtime state of an accessory (AP).
 */
public class DHApState extends DataInfo {
}
