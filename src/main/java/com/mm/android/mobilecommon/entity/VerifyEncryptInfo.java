package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Result of verifying a device's encryption key.
 */
public class VerifyEncryptInfo extends DataInfo {
}
