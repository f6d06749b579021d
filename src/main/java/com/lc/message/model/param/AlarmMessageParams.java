/*
 * Carries a product id, a device id and the channel and AP ids whose alarm messages are wanted,
 * and hands them to BaseDeviceLite through its overridden getters. The overridden getApIdList and
 * getChannelIdList return the same lists as getApIds and getChannelIds, so a change made through
 * either path is seen by both.
 */
package com.lc.message.model.param;

import com.lc.device.model.BaseDeviceLite;

import java.util.ArrayList;
import java.util.List;

public class AlarmMessageParams extends BaseDeviceLite {


    public String productId;
    public String deviceId;
    // 通道id
    public List<String> channelIds = new ArrayList<>();
    // AP id
    public List<String> apIds = new ArrayList<>();

    /**
     * Package-private and not set by any constructor, so it stays false until setBluetooth is
     * called.
     */
    boolean isBluetooth = false;

    @Override
    public List<String> getApIdList() {
        return apIds;
    }

    @Override
    public List<String> getChannelIdList() {
        return channelIds;
    }

    @Override
    public String getDeviceId() {
        return deviceId;

    }


    public AlarmMessageParams() {
    }

    /**
     * Stores the given lists by reference; passing null replaces the empty-list defaults with
     * null.
     */
    public AlarmMessageParams(String productId, String deviceId, List<String> channelIds, List<String> apIds) {
        this.productId = productId;
        this.deviceId = deviceId;
        this.channelIds = channelIds;
        this.apIds = apIds;
    }

    @Override
    public String getProductId() {
        return productId;

    }


    public List<String> getApIds() {
        return apIds;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public boolean isBluetooth() {
        return isBluetooth;

    }


    public void setApIds(List<String> apIds) {
        this.apIds = apIds;
    }

    public void setBluetooth(boolean bluetooth) {
        isBluetooth = bluetooth;

    }


    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;

    }

    public void setProductId(String productId) {
        this.productId = productId;

    }


}
