/*
 * Noise-reduction parameters identifying a device by imei, id, channel and model; getProductId
 * turns a null or empty product id into an empty string.
 */
package com.lc.lib.protocol.param;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class NoiseReductionParam extends DataInfo {
    public String imei;
    public String deviceId;
    public String channelId;
    public String deviceModel;
    private String productId;

    public String getProductId() {
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
