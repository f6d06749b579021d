package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * Wifi设置 View 接口
 *
 * <p>
 * 该接口定义了Wifi设置界面的 UI 操作。
 * </p>
 */
public interface WifiSettingView extends DeviceAddUi<CheckPresenter> {
    /**
     * 显示SSID
     *
     * @param ssid SSID
     */
    void showSsid(String ssid);

    /**
     * 显示密码
     *
     * @param password 密码
     */
    void showPassword(String password);

    /**
     * 显示提示
     */
    void showHint();

    /**
     * 隐藏提示
     */
    void hideHint();

    /**
     * 显示提示内容
     *
     * @param hint 提示内容
     */
    void showTip(String hint);

    /**
     * 恢复
     */
    void onResume();

    /**
     * 显示保存按钮
     */
    void showSaveButton();
}
