package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * State of a device's large-alarm switch, as read from the cloud.
 */
public class AlarmLargeSwitchGetInfo extends DataInfo {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }
}
