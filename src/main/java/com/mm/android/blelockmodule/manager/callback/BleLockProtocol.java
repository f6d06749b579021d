package com.mm.android.blelockmodule.manager.callback;

/**
 * 设备协议指令接口
 * 定义设备协议指令的发送与 管理功能
 */
public interface BleLockProtocol {

    /**
     * 连接设备
     *
     * @param connectListener      连接状态回调监听器
     * @param timeout              超时时间
     */
    void connect(BleConnectListener connectListener, int timeout);

    /**
     * 发起设备认证流程
     *
     * @param connectListener      连接状态回调监听器（含认证结果）
     * @param timeout              超时时间
     */
    void authenticate(BleConnectListener connectListener, int timeout);

    /**
     * 查询设备是否已连接
     *
     * @return 是否已连接
     */
    boolean isConnected();

    /**
     * 设置通知开关
     *
     * @param enabled 开关状态
     */
    void setNotifyEnabled(boolean enabled);

    /**
     * 断开连接
     *
     * @param serial 设备标识（序列号）
     */
    void disconnect(String serial);

    /**
     * 发送协议指令
     *
     * @param command             指令类型
     * @param requestData         请求数据
     * @param responseListener    响应监听器
     */
    void sendCommand(int command, byte[] requestData, BleResponseListener responseListener);
}
