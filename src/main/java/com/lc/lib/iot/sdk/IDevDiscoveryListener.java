package com.lc.lib.iot.sdk;

/**
 * 用于接收周边设备信息通知。
 */
public interface IDevDiscoveryListener {
    /**
     * @param devInfo 发现IoT子设备的JSON信息
     */
    public void onIoTDev(String devInfo);

    /**
     * @param devInfo 发现的可接入内部设备的JSON信息
     */
    public void onDahuaDev(String devInfo);

    /**
     * @param errCode 报错。
     */
    public void onError(int errCode);


    /**
     * @return true: 搜索可接入的内部设备。false: 不需要
     */
    boolean enableDahuaSearch();
}
