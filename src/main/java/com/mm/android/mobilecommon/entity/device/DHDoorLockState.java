/*
 * Carries a door lock's state and object type as two public string fields.
 */
package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

public class DHDoorLockState extends DataInfo {
    public String state;
    public String objectType;
}
