package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Parameter of the "devicePropertyChanged" notice: one property of a device (or channel) and its
 * new value, as a string.
 */
public class PropertyChangedInfo extends DataInfo {
    public String deviceId;
    public String channelId;
    public String property;
    public String value;

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getProperty() {
        return property;
    }

    public String getValue() {
        return value;
    }
}
