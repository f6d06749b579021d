package com.mm.android.deviceaddmodule.contract;

import com.mm.android.olddevicemodule.entity.WlanInfo;

/**
 * WLAN 状态 Presenter 接口（契约层定义）
 *
 * <p>
 * 该接口定义了WLAN状态的业务方法。
 * </p>
 */
public interface WlanPresenter {
    /**
     * 检查是否有可用的Wifi
     *
     * @return 是否有可用的Wifi
     */
    boolean isWifiOn();

    /**
     * 获取Wifi名称
     *
     * @return Wifi名称
     */
    String getWifiName();

    /**
     * Sets the stored Wi-Fi state that isWifiOn reads back.
     */
    void setWifiOn(boolean isWifiOn);

    /**
     * 处理Wifi点击事件
     */
    void onWifiClick();

    /**
     * 处理Wifi刷新事件
     */
    void onWifiRefresh();

    /**
     * 检查Wifi是否已连接
     *
     * @return Wifi是否已连接
     */
    boolean isWifiConnected();

    /**
     * 获取Wifi密码
     *
     * @return Wifi密码
     */
    String getWifiPassword();

    /**
     * 连接Wifi
     *
     * @param wifiInfo Wifi信息
     */
    void connectWifi(WlanInfo wifiInfo);
}
