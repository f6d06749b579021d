/*
 * Data item for a favorites adapter that holds a display name, a picture URL and an optional
 * device serial code. The URL is fixed at construction and the name can be replaced through
 * setName. The serial code stays null unless the three-argument constructor is used.
 */
package com.mm.android.playmodule.liveplaybackmix.entity;

import com.lc.btl.lf.bean.DataInfo;

public class FavAdapterItemBean extends DataInfo {
    private String mName = null;
    private String mDeviceSnCode = null;
    private final String mPicUrl;

    public FavAdapterItemBean(String name, String picUrl) {
        super();
        mPicUrl = picUrl;
        mName = name;
    }

    public FavAdapterItemBean(String name, String picUrl, String deviceSnCode) {
        super();
        mPicUrl = picUrl;
        mName = name;
        mDeviceSnCode = deviceSnCode;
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

    public void setName(String name) {
        mName = name;
    }
}
