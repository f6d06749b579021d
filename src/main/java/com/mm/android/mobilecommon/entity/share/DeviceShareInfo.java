package com.mm.android.mobilecommon.entity.share;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A device as shared with other users.
 */
public class DeviceShareInfo extends DataInfo {
}
