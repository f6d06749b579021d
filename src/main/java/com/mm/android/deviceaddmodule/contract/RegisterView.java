package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * 设备注册 View 接口
 *
 * <p>
 * 该接口定义了设备注册的 UI 操作。
 * </p>
 */
public interface RegisterView extends DeviceAddUi<RegisterPresenter> {
    /**
     * 设备注册成功
     */
    void showRegisterSuccess();

    /**
     * 设备注册失败
     */
    void showRegisterFailed();

    /**
     * 显示注册结果
     *
     * @param success 是否成功
     * @param retryable 是否重试
     * @param tips 提示
     * @param message 消息
     */
    void showRegisterResult(boolean success, boolean retryable, String tips, String message);

    /**
     * 注册重试
     */
    void onRegisterRetry();
}
