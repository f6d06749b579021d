package com.mm.android.deviceaddmodule.contract;

/**
 * Wifi设置检查 Presenter 接口
 *
 * <p>
 * 该接口定义了Wifi设置检查的业务方法。
 * </p>
 */
public interface CheckPresenter {
    /**
     * 开始Wifi设置检查
     */
    void onCheckStart();

    /**
     * 检查是否有权限
     *
     * @return 是否有权限
     */
    boolean hasPermission();

    /**
     * 检查是否支持设备
     *
     * @return 是否支持设备
     */
    boolean isSupportedDevice();
}
