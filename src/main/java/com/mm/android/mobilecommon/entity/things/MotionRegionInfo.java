package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Motion-detection region of a device.
 */
public class MotionRegionInfo extends DataInfo {
}
