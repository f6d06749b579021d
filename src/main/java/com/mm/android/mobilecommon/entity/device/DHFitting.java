package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * An accessory (fitting) shown in the device list, known by its uuid and name.
 */
public class DHFitting extends DataInfo {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
