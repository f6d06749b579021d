package com.mm.android.blelockmodule.manager.callback;

/**
 * Reports the result of cancelling a key on a device.
 */
public interface BleCipherCancelListener {
    /**
     * 取消密钥状态
     *
     * @param serial      设备标识（序列号）
     * @param state       取消密钥结果状态
     * @param keyType     密钥类型
     */
    void onStatusChanged(String serial, int state, int keyType);
}
