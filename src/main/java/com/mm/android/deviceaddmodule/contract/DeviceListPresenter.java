package com.mm.android.deviceaddmodule.contract;

import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.List;

/**
 * 设备列表 Presenter 接口
 *
 * <p>
 * 该接口定义了设备列表处理的业务方法。
 * </p>
 */
public interface DeviceListPresenter {
    /**
     * Sets the count that getDeviceCount returns. It may differ from the size of the list
     * getDevices returns.
     */
    void setDeviceCount(int size);

    /**
     * 获取设备列表
     *
     * @param isShow 是否显示
     * @return 设备列表
     */
    List<DHDevice> getDevices(boolean isShow);

    /**
     * 获取设备数量
     *
     * @return 设备数量
     */
    int getDeviceCount();
}
