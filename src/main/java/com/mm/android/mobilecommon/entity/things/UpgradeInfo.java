package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Upgrade (firmware version) information of a device.
 */
public class UpgradeInfo extends DataInfo {
}
