/*
 * Pairs an enable flag with a list of WifiInfo entries.
 */
package com.mm.android.mobilecommon.entity.wifi;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class WifiConfig extends DataInfo {
    private boolean enable;
    /**
     * The list is stored and returned by reference and is null until setWifiInfos is called, so
     * check for null before iterating.
     */
    private List<WifiInfo> wifiInfos;

    public WifiConfig() {

    }

    public List<WifiInfo> getWifiInfos() {
        return wifiInfos;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setWifiInfos(List<WifiInfo> wifiInfos) {
        this.wifiInfos = wifiInfos;
    }
}
