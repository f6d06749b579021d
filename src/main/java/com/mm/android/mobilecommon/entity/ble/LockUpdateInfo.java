/*
 * Holds two groups of text: descriptive fields of the lock (vendor through tag2) and the update
 * answer (hasNewVersion, version, attention, packageId, packageUrl), each through plain get/set
 * with no checks. Every field is a String or a boolean, so a field-by-field copy from clone leaves
 * nothing mutable shared between the two objects.
 */
package com.mm.android.mobilecommon.entity.ble;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Firmware update information of a Bluetooth lock.
 */
public class LockUpdateInfo extends DataInfo {
    private String vendor;
    private String serial;
    private String catalog;
    private String deviceModel;
    private String language;
    private String standard;
    private String tag1;
    private String swVersion;
    private String build;
    private String tag2;
    /**
     * A primitive, so an answer that omits it reads as no new version.
     */
    private boolean hasNewVersion;
    private String version;
    private String attention;
    private String packageId;
    /**
     * Stored as given; nothing here checks that it is a URL or that it matches packageId.
     */
    private String packageUrl;

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    /**
     * The accessor pair uses SWVersion, so JavaBeans introspection names this property SWVersion
     * (two leading capitals are kept as they are), not swVersion like the field.
     */
    public void setSWVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getVendor() {
        return vendor;
    }

    public String getSerial() {
        return serial;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLanguage() {
        return language;
    }

    public String getStandard() {
        return standard;
    }

    public String getTag1() {
        return tag1;
    }

    public String getSWVersion() {
        return swVersion;
    }

    public String getBuild() {
        return build;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    @Override
    public LockUpdateInfo clone() throws CloneNotSupportedException {
        // Casts whatever DataInfo's clone returns to this type; a CloneNotSupportedException is
        // not caught here, so each caller must catch or declare it.
        return (LockUpdateInfo) super.clone();
    }
}
