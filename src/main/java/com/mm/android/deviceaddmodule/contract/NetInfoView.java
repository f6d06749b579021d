package com.mm.android.deviceaddmodule.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * 网络信息 View 接口
 *
 * <p>
 * 该接口定义了网络信息界面的 UI 操作。
 * </p>
 */
public interface NetInfoView extends DeviceAddUi<IdentifierPresenter> {
    /**
     * 显示网络信息为空
     */
    void showNetInfoEmpty();

    /**
     * 显示网络信息
     *
     * @param netInfoEX 网络信息
     */
    void showNetInfo(DEVICE_NET_INFO_EX netInfoEX);

    /**
     * 刷新网络信息
     */
    void refreshNetInfo();
}
