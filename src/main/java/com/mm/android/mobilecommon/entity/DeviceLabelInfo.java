package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Labels attached to a device: the device id and its label code (the encrypted serial code the
 * cloud keeps for it).
 */
public class DeviceLabelInfo extends DataInfo {
    private String deviceId;
    private String code;
    private String type;
    /** The device's IMEI as the cloud keeps it (encrypted like the label code). */
    private String imei;

    public String getDeviceId() {
        return deviceId;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImei() {
        return imei;
    }
}
