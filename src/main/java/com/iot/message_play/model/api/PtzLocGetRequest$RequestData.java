/*
 * Holds the device and channel ids for a PtzLocGetRequest as private fields with plain getters and
 * setters; both stay null until set.
 */
package com.iot.message_play.model.api;

import com.lc.btl.lf.bean.DataInfo;


public final class PtzLocGetRequest$RequestData extends DataInfo {

    private String channelId;

    private String deviceId;

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
