package com.mm.android.deviceaddmodule.contract;

/**
 * 网络检查 Presenter 接口
 *
 * <p>
 * 该接口定义了设备网络检查的业务方法。
 * </p>
 */
public interface NetworkCheckPresenter {
    /**
     * 检查网络是否可用
     *
     * @return 网络是否可用
     */
    boolean isNetworkAvailable();

    /**
     * 处理网络状态变化事件
     */
    void onNetworkChanged();
}
