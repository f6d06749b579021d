package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Hover (loitering) alarm setting of a device.
 */
public class HoverAlarmInfo extends DataInfo {
}
