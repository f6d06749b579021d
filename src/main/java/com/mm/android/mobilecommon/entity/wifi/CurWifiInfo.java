/*
 * Plain value holder for one Wi-Fi connection's fields, read and written only through accessors
 * with no parsing or validation. Unset fields read as null, 0 or false.
 */
package com.mm.android.mobilecommon.entity.wifi;

import com.lc.btl.lf.bean.DataInfo;

public class CurWifiInfo extends DataInfo {
    private String SSID;
    /**
     * Signal strength is kept twice, as the string sigStrength and the int intensity, and nothing
     * here keeps the two consistent.
     */
    private String sigStrength;
    /**
     * Stored as a String, not a boolean, and returned exactly as given.
     */
    private String isRepeater;
    private String auth;
    private int intensity;
    private boolean linkEnable;

    public CurWifiInfo() {

    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public String getIsRepeater() {
        return isRepeater;
    }

    public void setIsRepeater(String isRepeater) {
        this.isRepeater = isRepeater;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getSigStrength() {
        return sigStrength;
    }

    public void setSigStrength(String sigStrength) {
        this.sigStrength = sigStrength;
    }

    public boolean isLinkEnable() {
        return linkEnable;
    }

    public void setLinkEnable(boolean linkEnable) {
        this.linkEnable = linkEnable;
    }
}
