package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Network signal of a device.
 */
public class DHNetworkSignal extends DataInfo {
    private String intensity;
    private String sigStrength;
    private String type;

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public void setSigStrength(String sigStrength) {
        this.sigStrength = sigStrength;
    }

    public void setType(String type) {
        this.type = type;
    }
}
