/*
 * Holds the bundle settings for configuring an IoT device over Bluetooth: the bundle location, its
 * hash value and its newest version. All three are plain strings read and written through paired
 * accessors with no checks or defaults, so any of them can be null.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

/**
 * iot设备蓝牙配网的配置信息
 */
public class ConfigInfo extends DataInfo {
    private String bundleUrl;//蓝牙bundle url
    private String hashValue;//蓝牙bundle 的hash
    private String latestVersion;// 蓝牙bundle最新版本

    public String getBundleUrl() {
        return bundleUrl;
    }

    public String getHashValue() {
        return hashValue;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }
}
