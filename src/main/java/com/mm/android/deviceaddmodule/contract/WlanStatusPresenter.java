package com.mm.android.deviceaddmodule.contract;

/**
 * WLAN状态 Presenter 接口
 *
 * <p>
 * 该接口定义了WLAN状态处理的业务方法。
 * </p>
 */
public interface WlanStatusPresenter {
    /**
     * 检查WLAN是否开启
     *
     * @return 是否开启WLAN
     */
    boolean isWlanEnabled();

    /**
     * 获取WLAN SSID
     *
     * @return WLAN SSID
     */
    String getWlanSsid();

    /**
     * 获取WLAN密码
     *
     * @return WLAN密码
     */
    String getWlanPassword();

    /**
     * 切换WLAN开关
     */
    void toggleWlan();

    /**
     * 检查是否支持WiFi
     *
     * @return 是否支持WiFi
     */
    boolean isWifiSupported();

    /**
     * 获取WLAN MAC地址
     *
     * @return WLAN MAC地址
     */
    String getWlanMac();
}
