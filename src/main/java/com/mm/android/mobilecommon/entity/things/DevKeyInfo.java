package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A key (unlock credential) of a device.
 */
public class DevKeyInfo extends DataInfo {
}
