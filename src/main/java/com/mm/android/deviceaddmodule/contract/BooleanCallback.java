package com.mm.android.deviceaddmodule.contract;

/**
 * 带有布尔值的回调接口
 *
 * <p>
 * 该接口用于接收操作结果或设置项的值。
 * </p>
 */
public interface BooleanCallback {
    /**
     * 回调方法
     *
     * @param result 操作结果
     */
    void onToggle(boolean result);
}
