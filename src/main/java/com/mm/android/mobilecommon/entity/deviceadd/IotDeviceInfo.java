/*
 * Wraps a list of DHIot entries; the list is returned as stored and can be null when not set.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHIot;

import java.util.List;

public class IotDeviceInfo extends DataInfo {
    private List<DHIot> item;

    public List<DHIot> getItem() {
        return item;
    }

    public void setItem(List<DHIot> item) {
        this.item = item;
    }
}
