package com.mm.android.deviceaddmodule.contract;

/**
 * 网络状态 Presenter 接口
 *
 * <p>
 * 该接口定义了设备网络状态的业务方法。
 * </p>
 */
public interface NetworkStatePresenter {
    /**
     * 启动探测流程
     */
    void onStartProbe();

    /**
     * 停止探测流程
     */
    void onStopProbe();
}
