/*
 * Time zone settings for one device and product, with an AUTODST flag that starts out false.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class TimeZoneConfigInfo extends DataInfo {
    public boolean AUTODST = false;
    public String deviceId;
    /**
     * 产品id
     */
    public String productId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isAUTODST() {
        return AUTODST;
    }

    /**
     * setAUTODST and isAUTODST read and write the same AUTODST field.
     */
    public void setAUTODST(boolean autoDst) {
        this.AUTODST = autoDst;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
