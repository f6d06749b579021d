package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Cloud-storage state of one channel.
 */
public class CloudStorageInfo extends DataInfo {
}
