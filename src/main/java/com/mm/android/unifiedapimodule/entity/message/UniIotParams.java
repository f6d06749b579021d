/*
 * Carries a device id and a product id as a BaseDeviceLite, filled only through the setters. Until
 * they are set, both getters return null.
 */
package com.mm.android.unifiedapimodule.entity.message;

import com.lc.device.model.BaseDeviceLite;

import java.util.List;

public class UniIotParams extends BaseDeviceLite {
    String deviceId;
    String productId;

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    /**
     * Returns null, not an empty list, as getChannelIdList does too, so callers that iterate the
     * result must check for null first.
     */
    @Override
    public List<String> getApIdList() {
        return null;
    }

    @Override
    public List<String> getChannelIdList() {
        return null;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
