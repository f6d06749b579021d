/*
 * Holds one favourite entry for a list adapter: a fixed picture URL, a renamable name and an
 * optional device serial number.
 */
package com.mm.android.iot_play_module.liveplaybackmix.entity;

import com.lc.btl.lf.bean.DataInfo;

public class FavAdapterItemBean extends DataInfo {

    private final String mPicUrl;
    private String mName;
    private String mDeviceSnCode;

    public FavAdapterItemBean(String name, String picUrl, String sn) {
        mPicUrl = picUrl;
        mName = name;
        mDeviceSnCode = sn;
    }

    /**
     * Leaves the serial number null, so getDeviceSnCode returns null for items built this way.
     */
    public FavAdapterItemBean(String name, String picUrl) {
        mPicUrl = picUrl;
        mName = name;
    }

    public String getDeviceSnCode() {
        return mDeviceSnCode;
    }

    public String getName() {
        return mName;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    /**
     * The name is the only field that can change after construction.
     */
    public void setName(String name) {
        mName = name;
    }

}
