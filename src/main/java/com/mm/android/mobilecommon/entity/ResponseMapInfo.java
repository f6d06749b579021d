package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Key/value map returned by a device query.
 */
public class ResponseMapInfo extends DataInfo {
}
