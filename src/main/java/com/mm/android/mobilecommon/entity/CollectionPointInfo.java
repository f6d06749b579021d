package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A PTZ collection (preset) point of a device.
 */
public class CollectionPointInfo extends DataInfo {
}
