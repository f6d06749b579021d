/*
 * Carries a single string named devices in a DataInfo subclass, with a plain getter and setter.
 */
package com.mm.android.iot_play_module.rn.bean;

import com.lc.btl.lf.bean.DataInfo;

public class CloudPasswordPara extends DataInfo {
    String devices;

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }
}
