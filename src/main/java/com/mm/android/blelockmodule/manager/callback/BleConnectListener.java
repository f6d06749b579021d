package com.mm.android.blelockmodule.manager.callback;

/**
 * Connection callbacks for one device, identified by its serial.
 */
public interface BleConnectListener {
    /**
     * 连接状态回调
     *
     * @param serial         设备标识（序列号）
     * @param connectState   连接状态
     */
    void onConnected(String serial, int connectState);

    /**
     * 断开连接回调
     *
     * @param serial 设备标识（序列号）
     */
    void onDisconnected(String serial);
}
