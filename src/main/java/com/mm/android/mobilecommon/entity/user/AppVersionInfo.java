/*
 * Holds app version data set through setters. Three string getters turn null or empty into "" so
 * callers can skip null checks, while upgradeStatus is returned raw.
 */
package com.mm.android.mobilecommon.entity.user;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class AppVersionInfo extends DataInfo {
    private boolean redirectToStore;
    private String updateInfo;
    private String upgradeStatus;
    private String apkUrl;
    private String lastVersion;

    /**
     * Names three upgrade cases; the upgradeStatus field is a String, and this class never
     * converts between the two.
     */
    public enum UpgradeStatus {
        commonUpgrade,
        forceUpgrade,
        noUpgrade
    }

    public String getApkUrl() {
        return TextUtils.isEmpty(apkUrl) ? "" : apkUrl;
    }

    public String getLastVersion() {
        return TextUtils.isEmpty(lastVersion) ? "" : lastVersion;
    }

    public String getUpdateInfo() {
        return TextUtils.isEmpty(updateInfo) ? "" : updateInfo;
    }

    /**
     * Unlike the other string getters, this returns the stored value unchanged, so it may be null.
     */
    public String getUpgradeStatus() {
        return upgradeStatus;
    }

    public boolean isRedirectToStore() {
        return redirectToStore;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setRedirectToStore(boolean redirectToStore) {
        this.redirectToStore = redirectToStore;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUpgradeStatus(String upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

}
