/*
 * Holds one device's product id and device id with its channel and AP entries. Each entry is a
 * HomeAlarmMessageIds that pairs one id with its alarm ids. Copying is delegated to the DataInfo
 * superclass clone.
 */
package com.lc.message.model.param;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class HomeAlarmMessage extends DataInfo{
    private String productId;
    private String deviceId;
    private List<HomeAlarmMessageIds> channelIds;
    private List<HomeAlarmMessageIds> apIds;

    public String getProductId() {
        return productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<HomeAlarmMessageIds> getChannelIds() {
        return channelIds;
    }

    public List<HomeAlarmMessageIds> getApIds() {
        return apIds;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelIds(List<HomeAlarmMessageIds> channelIds) {
        this.channelIds = channelIds;
    }

    public void setApIds(List<HomeAlarmMessageIds> apIds) {
        this.apIds = apIds;
    }

    /**
     * Narrows the superclass clone to this type; if it throws CloneNotSupportedException, the
     * trace is printed and null is returned, so callers must check for null.
     */
    @Override
    public Object clone() {
        HomeAlarmMessage  clone = null;
        try {
            clone = (HomeAlarmMessage)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
