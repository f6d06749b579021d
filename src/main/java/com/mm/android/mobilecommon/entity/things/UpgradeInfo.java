/*
 * Reports a device's firmware state: the running and offered versions, whether an upgrade can be
 * done, an int status, and the description and url of the upgrade.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Upgrade (firmware version) information of a device.
 */
public class UpgradeInfo extends DataInfo {
    /**
     * Versions are kept as text and are never compared here.
     */
    private String currentVersion;
    private String upgradeVersion;
    /**
     * False by default, so an object whose flag was never set reads as not upgradable.
     */
    private boolean canBeUpgrade;
    /**
     * An int code with no enum here; its values are not checked.
     */
    private int status;
    private String upgradeDescription;
    private String upgradeUrl;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(String upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }

    public void setUpgradeDescription(String upgradeDescription) {
        this.upgradeDescription = upgradeDescription;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }
}
