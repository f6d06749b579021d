/*
 * Value holder for one Wi-Fi network entry, the element type of WifiConfig's list. It keeps auth,
 * BSSID, SSID, a device id, an int intensity and a status string through plain accessors with no
 * validation.
 */
package com.mm.android.mobilecommon.entity.wifi;

import com.lc.btl.lf.bean.DataInfo;

public class WifiInfo extends DataInfo {
    private String auth;
    private String BSSID;
    private String deviceId;
    private int intensity;
    private String SSID;
    /**
     * Free text that nothing here restricts; it is null until set.
     */
    private String status;

    public WifiInfo() {
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
