package com.mm.android.devicemodule.devicemanager.dispatch.model;

/**
 * Request data of the device preview (cover picture) action: the device, its channel and the
 * product it belongs to.
 */
public class DevicePreviewParam extends DeviceBaseParam {

    public String productId;

    public String getProductId() {
        return productId;
    }
}
