package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * WLAN 状态 View 接口（契约层定义）
 *
 * <p>
 * 该接口定义了WLAN状态的 UI 操作。
 * </p>
 */
public interface WlanView extends DeviceAddUi<WlanPresenter> {
    /**
     * 显示WLAN加载中
     */
    public void showWlanLoading();

    /**
     * 检查Wlan是否可用
     *
     * @return Wlan是否可用
     */
    boolean isWlanAvailable();

    /**
     * 获取Wlan名称
     *
     * @return Wlan名称
     */
    String getWlanName();
}
