/*
 * Wraps a public list of DeviceBasePara entries in a DataInfo subclass, with a plain getter and
 * setter.
 */
package com.mm.android.iot_play_module.rn.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class GotoPreviewPara extends DataInfo {
    public List<DeviceBasePara> channels;

    public List<DeviceBasePara> getChannels() {
        return channels;
    }

    public void setChannels(List<DeviceBasePara> channels) {
        this.channels = channels;
    }
}
