/*
 * Extends DeviceBaseParam with a product id and a motion type string, adding accessors and a
 * toString that nests the base class's own string.
 */
package com.mm.android.devicemodule.devicemanager.dispatch.param;

import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;

public class DeviceAiRegionMotionParam extends DeviceBaseParam {
    String productId;
    /**
     * Starts as "human", so a caller that never calls setMotionType still carries that value;
     * setting null replaces it.
     */
    String motionType = "human";

    public String getMotionType() {
        return motionType;
    }

    public String getProductId() {
        return productId;
    }

    public void setMotionType(String motionType) {
        this.motionType = motionType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "DevicePreviewParam{" +
                "base='" + super.toString() + '\'' +
                ", productId='" + productId + '\'' +
                ", motionType='" + motionType + '\'' +
                '}';
    }
}
