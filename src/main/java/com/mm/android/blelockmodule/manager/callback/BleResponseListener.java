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
     * @param length      数据长度
     */
    void onDataReceived(String serial, byte[] data, int length);

    /**
     * 数据错误回调
     *
     * @param serial      设备标识（序列号）
     * @param errorCode   错误码
     */
    void onError(String serial, int errorCode);
}
