/*
 * Serializable alarm query for one device that also implements IDeviceId, turning missing ids into
 * fixed fallback values for its callers.
 */
package com.lc.message.model.param;

import android.text.TextUtils;

import com.lc.device.model.IDeviceId;

import java.io.Serializable;

/**
 * 获取设备报警消息参数
 */
public class GetDeviceAlarmMessageParam implements Serializable, IDeviceId {

    public String alarmType;
    public String deviceId;
    public String productId;
    public String channelId;

    public String apId;

    public String beginTime;
    public String endTime;
    public long beginAlarmId;
    public long endAlarmId;
    public String beginAlarmIdStr;
    public String endAlarmIdStr;

    public int count;


    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getProductId() {
        // A null or empty productId comes back as an empty string, never null.
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    @Override
    public int getChannelId() {
        // Null or empty yields -1 without parsing; a non-numeric id such as "ch1" makes parseInt
        // throw, and the catch swallows it so -1 is returned as well.
        try {
            return TextUtils.isEmpty(channelId) ? -1 :
                    Integer.parseInt(channelId);

        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public String getApId() {
        return TextUtils.isEmpty(apId) ? "" : apId;
    }


}
