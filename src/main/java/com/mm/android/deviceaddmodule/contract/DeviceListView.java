package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * 设备列表 View 接口
 *
 * <p>
 * 该接口定义了设备列表界面的 UI 操作。
 * </p>
 */
public interface DeviceListView extends DeviceAddUi<DeviceListPresenter> {
    /**
     * 显示设备名称
     *
     * @param deviceName 设备名称
     */
    void showDeviceName(String deviceName);

    /**
     * 设备列表加载完成
     */
    void onDeviceListLoaded();

    /**
     * 显示设备错误
     *
     * @param message 错误信息
     */
    void showDeviceError(String message);
}
