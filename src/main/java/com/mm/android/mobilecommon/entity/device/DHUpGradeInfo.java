/*
 * Holds the text and settings of an upgrade popup: title, content, a force flag, and an interval
 * kept as a string. No parsing or checks are done.
 */
package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

public class DHUpGradeInfo extends DataInfo {
    String popContent;
    String popTitle;
    /**
     * forceUpgrade is false unless set. The fields are package-private, so code in this package
     * can read them directly.
     */
    boolean forceUpgrade;
    String upgradePopInterval;

    public String getPopContent() {
        return popContent;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public String getUpgradePopInterval() {
        return upgradePopInterval;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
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
