/*
 * Holds an upgrade popup's title, content and interval, all as strings, with no force-upgrade flag
 * and no parsing or checking of the interval.
 */
package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

public class UpgradePopInfo extends DataInfo {
    private String popContent;
    private String popTitle;
    private String upgradePopInterval;

    public String getPopContent() {
        return popContent;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public String getUpgradePopInterval() {
        return upgradePopInterval;
    }

    public void setPopContent(String popContent) {
        this.popContent = popContent;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public void setUpgradePopInterval(String upgradePopInterval) {
        this.upgradePopInterval = upgradePopInterval;
    }
}
