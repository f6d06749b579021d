/*
 * Device and channel identifiers for a request; getProductId turns a null or empty product id into
 * an empty string.
 */
package com.lc.lib.protocol.param;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class HomeDeviceBaseParam extends DataInfo {
    private String productId;
    public String channelId;
    public String deviceId;

    public String getProductId() {
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
