package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * An unlock record of a lock device.
 */
public class UnlockRecordInfo extends DataInfo {
}
