package com.mm.android.deviceaddmodule.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX;

/**
 * 网络信息 Presenter 接口
 *
 * <p>
 * 该接口定义了网络信息处理的业务方法。
 * </p>
 */
public interface NetInfoPresenter {
    /**
     * 开始网络信息设置
     */
    void onStart();

    /**
     * 结束网络信息设置
     */
    void onStop();

    /**
     * 刷新网络信息
     */
    void onRefresh();

    /**
     * 网络信息加载完成
     */
    void onNetInfoLoaded(DEVICE_NET_INFO_EX netInfoEX);

    /**
     * 处理返回事件
     */
    void onBack();

    /**
     * 检查是否已连接
     *
     * @return 是否已连接
     */
    boolean isConnected();
}
