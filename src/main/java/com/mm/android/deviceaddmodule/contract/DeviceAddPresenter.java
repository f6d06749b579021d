package com.mm.android.deviceaddmodule.contract;

/**
 * 设备添加模块 Presenter 基接口（契约层定义）
 *
 * <p>
 * 该接口定义了 Presenter 通用的生命周期方法。
 * </p>
 */
public interface DeviceAddPresenter {
    /**
     * 开始设备添加流程
     */
    void start();

    /**
     * 获取内容
     *
     * @return 内容
     */
    String getContent();

    /**
     * 停止设备添加流程
     */
    void stop();

    /**
     * 是否启用
     */
    boolean isEnabled();

    /**
     * 设置是否启用
     */
    void setEnabled(boolean enabled);

    /**
     * 销毁 Presenter
     */
    void onDestroy();
}
