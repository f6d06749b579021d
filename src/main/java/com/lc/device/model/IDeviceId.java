/*
 * Minimal device identity: device and product id, plus deprecated channel and AP ids.
 */
package com.lc.device.model;

/**
 * <p>
 * describe: 设备基本信息
 */
public interface IDeviceId {

    String getDeviceId();

    String getProductId();

    @Deprecated
    int getChannelId();

    @Deprecated
    String getApId();
}
