package com.mm.android.olddevicemodule.entity;

import java.io.Serializable;

/**
 * One Wi-Fi network as the device sees it: its SSID, signal quality (0-100), the security type the
 * app shows, the device's auth mode and encryption algorithm, and the password when known.
 */
public class WlanInfo implements Serializable {
    private String wlanSSID = "";
    private int wlanQuality;
    private int wlanEncry;
    private int wlanAuthMode;
    private int wlanEncrAlgr;
    private String wlanPassword = "";

    public String getWlanSSID() {
        return wlanSSID;
    }

    public void setWlanSSID(String wlanSSID) {
        this.wlanSSID = wlanSSID;
    }

    public int getWlanQuality() {
        return wlanQuality;
    }

    public void setWlanQuality(int wlanQuality) {
        this.wlanQuality = wlanQuality;
    }

    public int getWlanEncry() {
        return wlanEncry;
    }

    public void setWlanEncry(int wlanEncry) {
        this.wlanEncry = wlanEncry;
    }

    public int getWlanAuthMode() {
        return wlanAuthMode;
    }

    public void setWlanAuthMode(int wlanAuthMode) {
        this.wlanAuthMode = wlanAuthMode;
    }

    public int getWlanEncrAlgr() {
        return wlanEncrAlgr;
    }

    public void setWlanEncrAlgr(int wlanEncrAlgr) {
        this.wlanEncrAlgr = wlanEncrAlgr;
    }

    public String getWlanPassword() {
        return wlanPassword;
    }

    public void setWlanPassword(String wlanPassword) {
        this.wlanPassword = wlanPassword;
    }
}
