/*
 * Holds one Wi-Fi reading for a device: whether the link is enabled, the channel id, the SSID, a
 * numeric signal intensity and a textual signal strength. It is a plain bean filled and read
 * through setters and getters with no checks or conversions. Its toString output is meant for
 * logging.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
* wifi信息
*/
public class WifiStateInfo extends DataInfo {
    /**<wifi是否启用>**/
    private boolean linkEnable;
    /**<频道id>**/
    private int channelId;
    /**<wifi名称>**/
    private String SSID;
    /**<信号强度数值>**/
    private int intensity;
    /**<信号强度>**/
    private String sigStrength;

    public int getChannelId() {
        return channelId;
    }

    public int getIntensity() {
        return intensity;
    }

    public String getSSID() {
        return SSID;
    }

    public String getSigStrength() {
        return sigStrength;
    }

    public boolean isLinkEnable() {
        return linkEnable;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setLinkEnable(boolean linkEnable) {
        this.linkEnable = linkEnable;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public void setSigStrength(String sigStrength) {
        this.sigStrength = sigStrength;
    }

    /**
     * Lists every field except channelId, and wraps the two string fields in single quotes, so
     * null prints as 'null'.
     */
    @Override
    public String toString() {
        return "WifiStateInfo{" +
                "linkEnable=" + linkEnable +
                ", SSID='" + SSID + '\'' +
                ", intensity=" + intensity +
                ", sigStrength='" + sigStrength + '\'' +
                '}';
    }
}
