package com.mm.android.deviceaddmodule.contract;

/**
 * 连接状态 Presenter 接口
 *
 * <p>
 * 该接口定义了连接状态处理的业务方法。
 * </p>
 */
public interface ConnectStatusPresenter {
    /**
     * 显示连接状态
     *
     * @param message 连接状态
     */
    void showConnectStatus(String message);

    /**
     * 设置连接状态
     *
     * @param connected 是否连接
     */
    void setConnected(boolean connected);
}
