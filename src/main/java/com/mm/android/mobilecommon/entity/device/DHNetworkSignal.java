/*
 * Holds three text values of a network signal, each set and read as given with no parsing, so even
 * a numeric intensity stays a string, and all three read null until set.
 */
package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Network signal of a device.
 */
public class DHNetworkSignal extends DataInfo {
    private String intensity;
    /**
     * Kept apart from intensity; nothing here derives one from the other.
     */
    private String sigStrength;
    private String type;

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public String getSigStrength() {
        return sigStrength;
    }

    public void setSigStrength(String sigStrength) {
        this.sigStrength = sigStrength;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
