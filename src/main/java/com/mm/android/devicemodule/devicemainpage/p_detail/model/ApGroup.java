/*
 * Simple holder pairing a group name with its list of access points; both fields start null, and
 * the setter keeps the caller's list reference.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail.model;

import com.mm.android.mobilecommon.entity.device.DHAp;

import java.util.List;

/**
 * 主要设备的接入点分组对象
 */

public class ApGroup {

    private String name;
    private List<DHAp> apList;

    public List<DHAp> getApList() {
        return apList;
    }

    public String getName() {
        return name;
    }

    public void setApList(List<DHAp> apList) {
        this.apList = apList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
