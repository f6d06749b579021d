/*
 * Bundles channel, device and product IDs with a query type and subtype, all as strings, in a
 * DataInfo subclass. Each field has a plain getter and setter. Four of the fields are public,
 * while productId is private and can only be reached through its accessors.
 */
package com.mm.android.iot_play_module.rn.bean;

import com.lc.btl.lf.bean.DataInfo;

public class GoVideoListPara extends DataInfo {


    //通道ID
    public String channelId;
    //设备ID
    public String deviceId;
    //产品ID
    private String productId;
    public String querySubType;
    public String queryType;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getQuerySubType() {
        return querySubType;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuerySubType(String querySubType) {
        this.querySubType = querySubType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
