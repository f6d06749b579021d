package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A device group.
 */
public class DHGroup extends DataInfo {
}
