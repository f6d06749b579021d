/*
 * Request parameters for a daily preview query: the device, channel and product, a list of label
 * types, and the date as a string. The fields are private and reached only through getters and
 * setters, which store and return values unchanged.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

public class DailyPreviewPara extends DataInfo {

    private String channelId;
    private String deviceId;
    private ArrayList<String> labelTypes;
    private String productId;
    private String queryDateString;
    public String getChannelId() {
        return channelId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    /**
     * Returns the stored list itself, so changes a caller makes to it also appear in this object.
     */
    public ArrayList<String> getLabelTypes() {
        return labelTypes;
    }

    public String getProductId() {
        return productId;
    }

    public String getQueryDateString() {
        return queryDateString;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLabelTypes(ArrayList<String> labelTypes) {
        this.labelTypes = labelTypes;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQueryDateString(String queryDateString) {
        this.queryDateString = queryDateString;
    }
}
