package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * Wifi密码 View 接口
 *
 * <p>
 * 该接口定义了Wifi密码界面的 UI 操作。
 * </p>
 */
public interface WifiPasswordView extends DeviceAddUi<BooleanCallback> {
    /**
     * 显示密码错误
     */
    void showPasswordError();

    /**
     * 隐藏密码错误
     */
    void hidePasswordError();

    /**
     * 获取密码
     *
     * @return 密码
     */
    String getPassword();

    /**
     * 密码变化
     */
    void onPasswordChanged();

    /**
     * 密码提交
     */
    void onPasswordSubmit();

    /**
     * 设置最大长度
     *
     * @param maxLength 最大长度
     */
    void setMaxLength(int maxLength);

    /**
     * 显示密码
     */
    void onShowPassword();

    /**
     * 隐藏密码
     */
    void onHidePassword();

    /**
     * 设备已绑定成功
     */
    void showScanning();

    /**
     * 设备已被自己绑定，重新添加
     */
    void onRetry();

    /**
     * 设备已被他人绑定
     */
    void showBoundByOther();
}
