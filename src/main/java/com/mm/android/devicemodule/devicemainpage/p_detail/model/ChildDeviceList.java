/*
 * Pairs a child type, fixed at construction, with a list of ChildDeviceInfo entries that may be
 * set later.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail.model;

import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;

import java.util.List;

/**
 * 子设备列表，包含列表类型
 */

public class ChildDeviceList {
    List<ChildDeviceInfo> devices;
    DeviceMainPageHelper.ChildType childType;

    public ChildDeviceList(DeviceMainPageHelper.ChildType childType) {
        this.childType = childType;
    }

    public int getCount() {
        // Returns 0 for both a null and an empty list, so callers can ask before setDevices
        // without a null check; otherwise it returns the list size.
        if (null == devices || devices.size() <= 0) {
            return 0;
        }
        return devices.size();
    }

    public List<ChildDeviceInfo> getDevices() {
        return devices;
    }

    public DeviceMainPageHelper.ChildType getChildType() {
        return childType;
    }

    /**
     * Keeps the given reference, so later edits to that list change getCount.
     */
    public void setDevices(List<ChildDeviceInfo> devices) {
        this.devices = devices;
    }
}
