/*
 * Serializable parameters for renaming an IoT device: product id, device id and the new name.
 */
package com.mm.android.react.param;

import java.io.Serializable;

public class IotModifyDeviceNameParams implements Serializable {
    /**
     * 产品id
     */
    public String productId;
    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 新名字
     */
    public String newName;
}
