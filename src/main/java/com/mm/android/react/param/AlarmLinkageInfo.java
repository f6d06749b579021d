package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Alarm linkage bean. Getter names differ from field names: getAlarmId reads aid and
 * getApProductId reads appid. aid and appid have no setters, so they are assigned directly.
 */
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


    public void setApId(String str) {
        this.apid = str;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setMuteRefId(String str) {
        this.muteRefId = str;
    }

    public void setProductId(String str) {
        this.productId = str;
    }
}
