package com.mm.android.deviceaddmodule.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * 网络状态 View 接口
 *
 * <p>
 * 该接口定义了网络状态界面的 UI 操作。
 * </p>
 */
public interface NetworkStateView extends DeviceAddUi<NetworkStatePresenter> {
    /**
     * 显示网络提示弹窗
     */
    void showNetworkDialog();

    /**
     * Shows the NetSDK network record for the probed device.
     */
    void showNetworkDetail(DEVICE_NET_INFO_EX netInfoEX);

    /**
     * Enables or disables the network action controls.
     */
    void setNetworkEnabled(boolean isEnable);

    void onNetworkRetry();
}
