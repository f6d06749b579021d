/*
 * Carries two key-value tables, filled and read only through plain setters and getters: a
 * String-to-String map at device level and a SparseArray of such maps keyed by int.
 */
package com.mm.android.mobilecommon.entity.user;

import android.util.SparseArray;

import com.lc.btl.lf.bean.DataInfo;

import java.util.HashMap;

public class AbilityStatusInfo extends DataInfo {
    /**
     * Both collections are stored and returned by reference, so changing a returned map changes
     * this object; both are null until set.
     */
    SparseArray<HashMap<String, String>> channelArray;
    HashMap<String, String> deviceMap;

    public SparseArray<HashMap<String, String>> getChannelArray() {
        return channelArray;
    }

    public HashMap<String, String> getDeviceMap() {
        return deviceMap;
    }

    public void setChannelArray(SparseArray<HashMap<String, String>> channelArray) {
        this.channelArray = channelArray;
    }

    public void setDeviceMap(HashMap<String, String> deviceMap) {
        this.deviceMap = deviceMap;
    }
}
