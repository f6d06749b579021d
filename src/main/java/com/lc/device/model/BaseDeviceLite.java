/*
 * Abstract DataInfo subtype whose subclasses report a device id, a product id and lists of AP and
 * channel ids; cloning copies through DataInfo's clone.
 */
package com.lc.device.model;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public abstract class BaseDeviceLite extends DataInfo {

    @Override
    public Object clone() {
        BaseDeviceLite lite = null;
        try {

            // A CloneNotSupportedException is printed and swallowed, so clone then returns null.
            lite = (BaseDeviceLite)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return lite;
    }

    public abstract String getDeviceId();
    public abstract List<String> getApIdList();
    public abstract List<String> getChannelIdList();
    public abstract String getProductId();
}
