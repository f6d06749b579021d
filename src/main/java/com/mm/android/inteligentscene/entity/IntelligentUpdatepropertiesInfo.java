/*
 * Carries seven string values through plain getters and setters with no validation. Five fields
 * (channelId, cmd, deviceId, productId, show) are public, so callers can read or write them
 * directly as well as through the accessors; intelligencEditType and tag are private and reachable
 * only through their accessors. Neither the class nor its methods are final, so a subclass may
 * override an accessor and make it differ from direct field access.
 */
package com.mm.android.inteligentscene.entity;

import com.lc.btl.lf.bean.DataInfo;

public class IntelligentUpdatepropertiesInfo extends DataInfo {
    public String channelId;
    public String cmd;
    public String deviceId;
    private String intelligencEditType;
    public String productId;
    public String show;
    private String tag;

    public String getChannelId() {
        return this.channelId;
    }

    public String getCmd() {
        return this.cmd;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getIntelligencEditType() {
        return this.intelligencEditType;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getShow() {
        return this.show;
    }

    public String getTag() {
        return this.tag;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIntelligencEditType(String intelligencEditType) {
        this.intelligencEditType = intelligencEditType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
