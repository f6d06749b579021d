package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One gear (level) setting of a device capability.
 */
public class GearInfo extends DataInfo {
}
