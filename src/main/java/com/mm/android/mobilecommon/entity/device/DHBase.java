package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Least common data of a device of any kind (plain device or IoT device) as listed for the user: id,
 * name, product and its kind (a DHType name).
 */
public class DHBase extends DataInfo {
    private String deviceId;
    private String name;
    private String productId;
    private String type;

    /** Kind of device a DHBase stands for. */
    public enum DHType {
        DHDevice, DHIot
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
