/*
 * Base data model for a device, or for a channel of one, holding ids, display data and online
 * status as strings. Fields have no initializers, so each getter returns null until its setter
 * runs. Accessors are final, so subclasses such as SceneDeviceInfo can add fields but cannot
 * change how these are read or written.
 */
package com.mm.android.inteligentscene.api;

import com.lc.btl.lf.bean.DataInfo;


/**
 * 设备信息model
 */
public class SmartDevice extends DataInfo{

    /**
     * apid
     */
    private String apId;

    /**
     * 图片地址
     */
    private String icon;


    /**
     * 通道号
     */
    private String channelId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String name;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * 通道rn码
     */
    private String rn;

    /**
     * 在线状态
     */
    private String status;

    public final String getApId() {
        return this.apId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getRn() {
        return this.rn;
    }

    /**
     * Online status is kept as a string, not a boolean, and this class gives it no fixed set of
     * values.
     */
    public final String getStatus() {
        return this.status;
    }

    public final void setApId(String apId) {
        this.apId = apId;
    }

    /**
     * There is no validation: any string, including null, replaces the current value.
     */
    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setRn(String rn) {
        this.rn = rn;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
