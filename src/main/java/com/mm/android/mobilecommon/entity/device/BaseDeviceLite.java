/*
 * Abstract device bean whose subclasses supply a device id and lists of channel and AP ids. clone
 * returns the copy from super.clone, or null if cloning is refused.
 */
package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public abstract class BaseDeviceLite extends DataInfo {
    public abstract String getDeviceId();

    public abstract List<String> getChannelIdList();

    public abstract List<String> getApIdList();

    @Override
    public Object clone() {
        BaseDeviceLite o = null;
        try {
            o = (BaseDeviceLite) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
