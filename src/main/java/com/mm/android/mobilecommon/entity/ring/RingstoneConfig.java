package com.mm.android.mobilecommon.entity.ring;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Ringtone configuration of a device.
 */
public class RingstoneConfig extends DataInfo {
}
