package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Network signal of a device.
 */
public class DHNetworkSignal extends DataInfo {
}
