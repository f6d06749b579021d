package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * Web bridge parameter naming a shared device (id, product id) and the functions the share code
 * grants, parsed from JSON with Gson.
 */
public class ShareCodeFunctionBean implements Serializable {
    private String deviceId;
    private String productId;
    private String functions;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }
}
