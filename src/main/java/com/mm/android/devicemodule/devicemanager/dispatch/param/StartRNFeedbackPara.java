/*
 * Immutable pair of device id and product id: both fields are final and set once in the
 * constructor, there are no setters, and the class itself is final.
 */
package com.mm.android.devicemodule.devicemanager.dispatch.param;

import com.lc.btl.lf.bean.DataInfo;

public final class StartRNFeedbackPara extends DataInfo {
    
    private final String deviceId;
    private final String productId;

    public StartRNFeedbackPara(String deviceId, String productId) {
        this.deviceId = deviceId;
        this.productId = productId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getProductId() {
        return this.productId;
    }
}
