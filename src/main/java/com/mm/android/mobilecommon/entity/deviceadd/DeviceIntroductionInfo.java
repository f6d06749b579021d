package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Introduction (guide) content for adding a device model.
 */
public class DeviceIntroductionInfo extends DataInfo {
}
