/*
 * Request parameters for fetching a video password: an encryption secret plus the device, product
 * and channel ids. The fields are package-private, so code outside this package uses the getters
 * and setters, which store and return values as given.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class VideoPasswordGet extends DataInfo {

    /**
     * 密钥secret
     */
    String encryptSecret;
    /**
     * 设备id
     */
    String deviceId;

    /**
     * 产品id
     */
    String productId;

    /**
     * 通道id
     */
    String channelId;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEncryptSecret() {
        return encryptSecret;
    }

    public String getProductId() {
        return productId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
