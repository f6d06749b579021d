/*
 * Contract for a Wi-Fi connection screen, typed with DeviceAddPresenter2. It shows credentials and
 * device network details, toggles password, progress and visibility states, and sets the title and
 * status text. It reports connect, retry, back, next and close taps.
 */
package com.mm.android.deviceaddmodule.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * Wifi连接 View 接口
 *
 * <p>
 * 该接口定义了Wifi连接界面的 UI 操作。
 * </p>
 */
public interface WifiConnectView extends DeviceAddUi<DeviceAddPresenter2> {
    /**
     * 隐藏连接弹窗
     */
    void hideConnectDialog();

    void showNetInfoDetail(DEVICE_NET_INFO_EX netInfoEX);

    /**
     * The arguments come in the order SSID, password, security. ApConfigView.showWifiCredentials
     * takes encryption before password, so callers must match this order.
     */
    void showCredentials(String SSID, String wifiPassword, String wifiSecurity);

    void setWifiName(String wifiName);

    void setEnableFlag(boolean isEnable);

    void setShowPassword(boolean isShow);

    void setVisible(boolean isVisible);

    void onConnectClick();

    void setStatusText(String deviceSN);

    void showConnectFailed();

    void onNetInfoTap();

    void setProgressVisible(boolean isVisible);

    void showErrorTip(String title, String content);

    void onBackClick();

    void onNextClick();

    void onCloseClick();

    void setTitle(int titleId);

    void onRetryClick();
}
