/*
 * Holds a linkage message on top of UniMessageInfo: alarm type, device and channel ids, name,
 * error code, product id and picture URLs. Only getProductId changes its value on the way out,
 * returning "" for null or empty; each other getter returns what was set.
 */
package com.lc.message.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UniLinkageMessageInfo extends UniMessageInfo {
    private static final long serialVersionUID = 1L;

    private String mAlarmMessageType;
    private String mDeviceId;
    private String mChannelId;
    private String mName;
    private String errorCode;
    private String productId;
    /**
     * Starts as an empty list, but setPicurlArray stores null as well, so getPicurlArray can
     * return null after such a call.
     */
    private List<String> mPicurlArray = new ArrayList<String>();

    public UniLinkageMessageInfo() {
        super();
    }

    public String getAlarmMessageType() {
        return mAlarmMessageType;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getName() {
        return mName;
    }

    public List<String> getPicurlArray() {
        return mPicurlArray;
    }

    public String getProductId() {
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    public void setAlarmMessageType(String alarmMessageType) {
        this.mAlarmMessageType = alarmMessageType;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPicurlArray(List<String> picurlArray) {
        this.mPicurlArray = picurlArray;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
