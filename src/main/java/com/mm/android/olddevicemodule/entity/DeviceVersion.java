/*
 * Plain holder with one getter and one setter per field and no checks. Every field is a String
 * that stays null until set, and Serializable lets whole instances be written out with Java
 * serialization.
 */
package com.mm.android.olddevicemodule.entity;

import java.io.Serializable;

/**
 * One device's entry of the cloud upgrade query: its serial, status, current software version and
 * build, and the offered upgrade's version, build, description and download address.
 */
public class DeviceVersion implements Serializable {
    /**
     * Serial of the device the entry is about.
     */
    private String deviceSN;
    /**
     * Status as a string; this class gives it no fixed set of values.
     */
    private String statues;
    /**
     * Current software version; softBuild is its build.
     */
    private String sEVersion;
    private String softBuild;
    private String upgradeVersion;
    /**
     * Build of the offered upgrade, paired with upgradeVersion.
     */
    private String upgradeBuild;
    private String upgradeDescription;
    /**
     * Download address of the upgrade, as a string; nothing here checks its form.
     */
    private String upgradeUrl;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getStatues() {
        return statues;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public String getSEVersion() {
        return sEVersion;
    }

    public void setSEVersion(String sEVersion) {
        this.sEVersion = sEVersion;
    }

    public String getSoftBuild() {
        return softBuild;
    }

    public void setSoftBuild(String softBuild) {
        this.softBuild = softBuild;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(String upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public String getUpgradeBuild() {
        return upgradeBuild;
    }

    public void setUpgradeBuild(String upgradeBuild) {
        this.upgradeBuild = upgradeBuild;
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
