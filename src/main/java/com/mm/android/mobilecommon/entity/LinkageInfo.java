package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * An alarm linkage between devices or channels.
 */
public class LinkageInfo extends DataInfo {
}
