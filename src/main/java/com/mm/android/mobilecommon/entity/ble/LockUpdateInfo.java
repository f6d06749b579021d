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

    public void setSWVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    @Override
    public LockUpdateInfo clone() throws CloneNotSupportedException {
        return (LockUpdateInfo) super.clone();
    }
}
