/*
 * Tracks an upgrade in progress: the percent done, the state and the version, all as text.
 */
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

    public String getPercent() {
        return percent;
    }

    public String getStatus() {
        return status;
    }

    /** Upgrade states the device reports in status. */
    public enum UpgradeStatus {
        /**
         * status holds text rather than one of these constants, so any other text fits it, and
         * UpgradeStatus.valueOf on such text throws IllegalArgumentException.
         */
        idle, downloading, upgrading
    }
}
