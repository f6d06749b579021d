package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * WLAN状态 View 接口
 *
 * <p>
 * 该接口定义了WLAN状态界面的 UI 操作。
 * </p>
 */
public interface WlanStatusView extends DeviceAddUi<WlanStatusPresenter> {
    /**
     * 判断网络是否可用
     *
     * @return 是否可用
     */
    boolean isNetworkOn();

    /**
     * 获取选中的SSID
     *
     * @return 选中的SSID
     */
    String getSelectedSsid();
}
