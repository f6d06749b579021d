package com.mm.android.blelockmodule.manager.callback;

/**
 * 响应结果回调接口
 */
public interface BleResponseListener {
    /**
     * 数据响应回调
     *
     * @param serial      设备标识（序列号）
     * @param data        响应数据（byte数组）
     * @param type        响应的指令类型
     */
    void onDataReceived(String serial, byte[] data, int type);

    /**
     * 数据错误回调
     *
     * @param serial      设备标识（序列号）
     * @param errorCode   出错（超时）的指令类型
     */
    void onError(String serial, int errorCode);
}
