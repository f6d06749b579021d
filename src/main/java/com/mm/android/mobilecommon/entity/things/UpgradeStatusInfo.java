package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Progress and state of a device upgrade.
 */
public class UpgradeStatusInfo extends DataInfo {
    private String percent;
    private String status;
    private String version;

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
