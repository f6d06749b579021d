/*
 * Collects one device's home-view alarms by channel, by AP and at device level; getProductId turns
 * a null or empty productId into an empty string.
 */
package com.lc.message.bean;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class HomeDeviceAlarm extends DataInfo {
    public String deviceId;
    private String productId;
    public List<HomeChannelAlarm> chnAlarms;
    public List<HomeApAlarm> apAlarms;
    public List<ChnAlarmsElement> deviceAlarms;

    public String getProductId() {
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
