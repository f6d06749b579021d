package com.mm.android.deviceaddmodule.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * 设备列表 View 接口
 *
 * <p>
 * 该接口定义了设备列表界面的 UI 操作。
 * </p>
 */
public interface DeviceListFragmentView extends DeviceAddUi<ProgressPresenter> {
    /**
     * 显示设备列表
     */
    void showDeviceList();

    /**
     * 隐藏设备列表
     */
    void hideDeviceList();

    /**
     * 设置设备列表开关
     *
     * @param isEnabled 是否启用
     * @param isInit 是否初始化
     */
    void setDeviceListEnabled(boolean isEnabled, boolean isInit);

    /**
     * 显示空视图
     */
    void showEmptyView();

    /**
     * 隐藏空视图
     */
    void hideEmptyView();

    /**
     * 设备选中
     */
    void onDeviceSelected();

    /**
     * 刷新设备列表
     */
    void onDeviceRefresh();

    /**
     * 显示设备详情
     *
     * @param netInfoEX 设备网络信息
     */
    void showDeviceNetInfo(DEVICE_NET_INFO_EX netInfoEX);

    /**
     * 设置设备列表可见性
     * @param isVisible 是否可见
     */
    void setDeviceVisible(boolean isVisible);
}
