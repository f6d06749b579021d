package com.mm.android.mobilecommon.entity.share;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Sharing state of a device.
 */
public class ShareInfo extends DataInfo {
}
