/*
 * Plain data holder for a device's id, name and product id, read and written only through its
 * final getters and setters. Each field starts as null until its setter runs.
 */
package com.mm.android.inteligentscene.api;

import com.lc.btl.lf.bean.DataInfo;


/**
 * 设备信息
 */
public final class DeviceInfo extends DataInfo{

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

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProductId() {
        return this.productId;
    }

    /**
     * Stores the value exactly as given, so null or empty ids are accepted without any check.
     */
    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }
}
