package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Night-vision mode of a device.
 */
public class NVMMode extends DataInfo {
}
