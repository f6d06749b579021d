/*
 * Serializable pair of product and device ids that identifies an IoT device to delete.
 */
package com.mm.android.react.param;

import java.io.Serializable;

public class IotDeleteParams implements Serializable {
    /**
     * 产品id
     */
    public String productId;
    /**
     * 设备id
     */

    public String deviceId;
}
