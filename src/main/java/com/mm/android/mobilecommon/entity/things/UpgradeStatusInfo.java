package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Progress and state of a device upgrade.
 */
public class UpgradeStatusInfo extends DataInfo {
}
