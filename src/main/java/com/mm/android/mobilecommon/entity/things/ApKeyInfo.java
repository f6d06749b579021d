package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A key of an accessory (AP).
 */
public class ApKeyInfo extends DataInfo {
}
