/*
 * DataInfo holder for a device id, a property string and a channel id, with private fields reached
 * only through accessors.
 */
package com.mm.android.devicemodule.devicemanager.dispatch.model;

import com.lc.btl.lf.bean.DataInfo;

public class PeriodTimeSettingInfo extends DataInfo {
    private String deviceId;
    private String property;

    private String channelId;

    /**
     * A null channel falls back to "0"; an empty string is returned as-is, not replaced.
     */
    public String getChannelId() {
        return channelId == null ? "0" : channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProperty() {
        return property;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
