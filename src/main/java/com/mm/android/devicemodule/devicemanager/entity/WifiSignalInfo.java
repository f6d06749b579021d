package com.mm.android.devicemodule.devicemanager.entity;

import com.mm.android.mobilecommon.entity.wifi.WifiInfo;

/**
 * Pairs a Wi-Fi entry with a signal level. The level defaults to 0 until set.
 */
public class WifiSignalInfo {
    private WifiInfo wifiInfo;
    private int level;

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public int getLevel() {
        return level;
    }

    public void setWifiInfo(WifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
