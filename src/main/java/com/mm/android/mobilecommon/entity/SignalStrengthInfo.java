/*
 * Stores one reading; accessoryId can be set but has no getter here, so only intensity is read
 * back, and it reads 0 until set.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Signal strength reported by a device.
 */
public class SignalStrengthInfo extends DataInfo {
    private String accessoryId;
    private int intensity;

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getIntensity() {
        return intensity;
    }
}
