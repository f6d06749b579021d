package com.mm.android.blelockmodule.manager.callback;

/**
 * Connection callbacks for one device, identified by its serial.
 */
public interface BleConnectListener {
    /**
     * 连接失败回调
     *
     * @param serial   设备标识（序列号）
     * @param action   发起连接时给的连接类型
     */
    void onConnectFailed(String serial, int action);

    /**
     * 连接成功回调（通知已开启）
     *
     * @param serial 设备标识（序列号）
     */
    void onConnectSuccess(String serial);
}
