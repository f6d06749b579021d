/*
 * Holds a point fixed at construction: its name, picture URL and device id. There are no setters,
 * so the three values stay as built.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A PTZ collection (preset) point of a device.
 */
public class CollectionPointInfo extends DataInfo {
    private String name;
    private String picUrl;
    private String deviceId;

    /**
     * No argument is checked, so any of them may be null.
     */
    public CollectionPointInfo(String name, String picUrl, String deviceId) {
        this.name = name;
        this.picUrl = picUrl;
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
