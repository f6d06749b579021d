/*
 * Holds one device offered for a group control as five string fields with plain getters and
 * setters: product id, device id, name, icon and online state.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One device that can join a group control (GetGroupControlSupdidList): its ids, name and
 * icon.
 */
public class IotGroupDeviceInfo extends DataInfo {
    /**
     * No field has a default, so each getter returns null until its setter is called.
     */
    private String productId;
    private String deviceId;
    private String name;
    private String icon;
    /** "online" or "offline". */
    private String status;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
