/*
 * Serializable plain holder of five public fields with no accessors; values are read and written
 * directly.
 */
package com.mm.android.devicemodule.devicemanager.dispatch.param;

import java.io.Serializable;

public class DeviceShareFunctionParam implements Serializable {
    public String deviceId;
    public String channelId;
    public boolean isDeviceBluetooth;
    public String functions;
    public String productId;
}
