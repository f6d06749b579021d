package com.lc.lib.iot.sdk;

import com.lorreno.common.iot.DevDirectConn;

/**
 * 设备直连。提供设备直连相关的接口
 */
public class DeviceDirectConnect {

    /**
     * 创建设备直连实例
     *
     * @param devInfo 设备对象信息，通过IDevDiscoveryListener获取
     * @return 设备对象long型指针
     */
    public static long createDirectDev(String devInfo) {
        // The returned handle is passed to every other call here and must be released with
        // destroyDirectDev.
        return DevDirectConn.createDirectDev(devInfo);
    }

    /**
     * 注册中心设置
     *
     * @param handle 设备对象long型指针
     * @param info   注册中心信息
     *               {
     *               "domain": "xxxxxx" // 设备注册域名
     *               }
     * @return int
     */
    public static int confRegServer(long handle, String info) {
        return DevDirectConn.confRegServer(handle, info);
    }

    /**
     * 设备登录
     *
     * @param handle     设备对象long型指针
     * @param loginToken 调用登录创建设备时传入
     * @return int
     */
    public static int loginDevice(long handle, String loginToken, String loginTokenType) {
        // loginTokenType must match what is later given to logoutDevice.
        return DevDirectConn.loginDevice(handle, loginToken, loginTokenType);
    }

    /**
     * 退出登录
     *
     * @param handle        设备对象long型指针
     * @param loginToken    调用登录创建设备时传入
     * @param loginTokenType 调用登录创建设备时传入
     */
    public static void logoutDevice(long handle, String loginToken, String loginTokenType) {
        DevDirectConn.logoutDevice(handle, loginToken, loginTokenType);
    }

    /**
     * 销毁设备直连对象
     *
     * @param handle 设备对象long型指针
     * @return int
     */
    public static int destroyDirectDev(long handle) {
        // After this the handle must not be used again.
        return DevDirectConn.destroyDirectDev(handle);
    }

    /**
     * 设置WiFi
     *
     * @param handle 设备对象long型指针
     * @param info   WiFi信息
     *               {
     *               "ssid": "MERCURY_FF3A",   //连接wifi的ssid
     *               "pwd": "xxxxxxx"          //连接wifi的密码
     *               }
     * @return int
     */
    public static int setWiFi(long handle, String info) {
        return DevDirectConn.setWiFi(handle, info);
    }

    /**
     * 初始化设备连接参数
     *
     * @param handle 设备对象long型指针
     * @param info   连接参数
     *               {
     *               "conType": "LAN",   // 连接类型:LAN、APDisturb、STADisturb
     *               "devSN": "xxxxxx",  // 设备ID
     *               "devType": "xxxxx", // 设备type
     *               "productId": 564   // 产品ID
     *               }
     * @return int
     */
    public static int initAccountConf(long handle, String info) {
        return DevDirectConn.initAccountConf(handle, info);
    }

    /**
     * Request and response are JSON strings passed through unchanged.
     */
    public static String requestService(long handle, String info) {
        return DevDirectConn.requestService(handle, info);
    }

    public static int setProperty(long handle, String info) {
        return DevDirectConn.setProperty(handle, info);
    }

    public static String getProperty(long handle, String info) {
        return DevDirectConn.getProperty(handle, info);
    }

    /**
     * 设置设备配网状态
     *
     * @param handle 设备对象long型指针
     * @return int
     */
    public static int setGuideConfigState(long handle, int state) {
        return DevDirectConn.setGuideConfigState(handle, state);
    }

    /**
     * 获取设备配网状态
     *
     * @param handle 设备对象long型指针
     * @return int
     */
    public static int getGuideConfigState(long handle) {
        return DevDirectConn.getGuideConfigState(handle);
    }

    /**
     * 获取设备绑定状态
     *
     * @param handle 设备对象long型指针
     * @return int
     */
    public static int getAccountState(long handle) {
        return DevDirectConn.getAccountState(handle);
    }

    public static String getDeviceInfo(long handle) {
        return DevDirectConn.getDeviceInfo(handle);
    }

    /**
     * 设置设备直连回调接口。
     *
     * @param listener 回调接口
     */
    public static void setListener(IDevDirectConnListener listener) {
        // A single process-wide listener; setting a new one replaces the old for all handles.
        DevDirectConn.setlistener(listener);
    }

}
