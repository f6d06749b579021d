package com.lc.lib.iot.sdk;

import com.lorreno.common.iot.DevDiscovery;

/**
 * 用于搜索周边未绑定的设备对象信息，含内部设备和iot设备。
 */
public class DeviceDiscovery {

    /**
     * 设置回调接口。
     *
     * @param listener 回调接口对象
     */
    public static void setListener(IDevDiscoveryListener listener) {
        // Set before start so that no discovery callbacks are missed.
        DevDiscovery.Setlistener(listener);
    }

    /**
     * 开启设备扫描
     *
     * @param startInfo 开启搜索参数串(JSON格式)
     *                  参数说明:
     *                  "mode": 搜索模式{1: 局域网; 2: AP配网}
     *                  "devType": 设备类型{0: IOT设备; 1: IOT和内部设备}
     *                  "subType": 设备子类型{1; 网关; 2: IPC; 3: NVR; 4: 蓝牙}
     *                  "token": 搜索的流水号
     *                  "timeout": 搜索反馈超时触发时间(ms)
     *                  "probeSpaceTime": 局域网搜索连续探测间隔时间(ms)
     */
    public static void start(String startInfo) {
        // Results arrive asynchronously on the listener until Stop or the configured timeout.
        DevDiscovery.Start(startInfo);
    }

    /**
     * 设置设备过滤器
     */
    public static void setFilter(String filterInfo) {
        // The filter string is passed to the native layer unchanged.
        DevDiscovery.SetFilter(filterInfo);
    }


    /**
     * 停止设备扫描
     */
    public static void Stop() {
        DevDiscovery.Stop();
    }

}
