/*
 * Holds the identifiers linked to one alarm: the alarm, device and product, an access point and
 * its product, and a mute reference, as public fields with accessors. getAlarmId reads aid and
 * getApProductId reads appid; neither field has a setter, so both are assigned through the public
 * fields.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class AlarmLinkageInfo extends DataInfo {
    public String aid;
    public String deviceId;
    public String apid;
    public String appid;
    public String muteRefId;
    public String productId;

    public String getAlarmId() {
        return this.aid;
    }

    public String getApId() {
        return this.apid;
    }

    public String getApProductId() {
        return this.appid;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getMuteRefId() {
        return this.muteRefId;
    }

    public String getProductId() {
        return this.productId;
    }


    public void setApId(String apId) {
        this.apid = apId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMuteRefId(String muteRefId) {
        this.muteRefId = muteRefId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
