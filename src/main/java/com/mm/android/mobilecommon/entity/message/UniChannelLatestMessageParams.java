/*
 * Holds a device id plus two id lists, one for channels and one for aps. The list getters return
 * the live lists, so callers can add ids directly; the setters replace them outright, possibly
 * with null.
 */
package com.mm.android.mobilecommon.entity.message;

import com.mm.android.mobilecommon.entity.device.BaseDeviceLite;

import java.util.ArrayList;
import java.util.List;

public class UniChannelLatestMessageParams extends BaseDeviceLite {
    /**
     * Backs the overridden getDeviceId; stays null until setDeviceId is called.
     */
    String deviceId;

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    List<String> channelIds = new ArrayList<String>();

    List<String> apIds = new ArrayList<String>();

    public List<String> getApIdList() {
        return apIds;
    }

    public List<String> getChannelIdList() {
        return channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setApIds(List<String> apIds) {
        this.apIds = apIds;
    }
}
