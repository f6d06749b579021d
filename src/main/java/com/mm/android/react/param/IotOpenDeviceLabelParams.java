/*
 * Serializable parameters for opening an IoT device label: product id, model, device id and an SC
 * value.
 */
package com.mm.android.react.param;

import java.io.Serializable;

public class IotOpenDeviceLabelParams implements Serializable {
    /**
     * 产品id
     */
    public String productId;
    /**
     * 产品型号
     */
    public String productModel;
    /**
     * 设备id
     */
    public String deviceId;

    public String SC;
}
