/*
 * Carries a page of alarm pictures for one device channel: the PicInfo list plus the product,
 * device and channel ids and a total count, all set and read through plain accessors.
 */
package com.mm.android.messagemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;


public final class DeviceAiAlarmMixPicListInfo extends DataInfo {

    /**
     * Null until it is set. The getter returns this same list object, so any change made through
     * it is visible to every holder of this object.
     */
    private ArrayList<PicInfo> picInfoList;

    private String productId = "";
    private String deviceId = "";
    private String channelId = "";
    /**
     * Stored apart from the list, so it can differ from picInfoList.size().
     */
    private int totalCount;

    public final String getChannelId() {
        return channelId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final ArrayList<PicInfo> getPicInfoList() {
        return picInfoList;
    }

    public final String getProductId() {
        return productId;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setPicInfoList(ArrayList<PicInfo> picInfoList) {
        this.picInfoList = picInfoList;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
