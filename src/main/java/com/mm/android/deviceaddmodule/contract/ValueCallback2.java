package com.mm.android.deviceaddmodule.contract;

/**
 * 带有值的回调接口
 *
 * <p>
 * 该接口用于接收字符串值。
 * </p>
 */
public interface ValueCallback2 {
    /**
     * 值回调
     *
     * @param value 返回的值
     */
    void onValueReceived(String value);
}
