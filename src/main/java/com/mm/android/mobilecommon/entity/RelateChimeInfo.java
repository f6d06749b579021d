package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A chime related to a doorbell.
 */
public class RelateChimeInfo extends DataInfo {
}
