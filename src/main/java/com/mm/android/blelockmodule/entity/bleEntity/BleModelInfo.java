/*
 * Collects descriptive strings for a device model: device type, model, BLE model, vendor, language
 * and standard, plus an int inquireCap. Values are set one by one and read back unchanged, and
 * toString lists every field for logging.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

public class BleModelInfo {
    /**
     * devType is a String here, unlike the int devType in BleBindInfo; only setDevType and
     * toString use it.
     */
    private String devType;
    private String model;
    private String bleModel;
    private String vendor;
    private String language;
    private String standard;
    /**
     * The only numeric field; it stays 0 until setInquireCap is called.
     */
    private int inquireCap;

    public String getBleModel() {
        return bleModel;
    }

    public int getInquireCap() {
        return inquireCap;
    }

    public String getLanguage() {
        return language;
    }

    public String getModel() {
        return model;
    }

    public String getStandard() {
        return standard;
    }

    public String getVendor() {
        return vendor;
    }

    public void setBleModel(String bleModel) {
        this.bleModel = bleModel;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setInquireCap(int inquireCap) {
        this.inquireCap = inquireCap;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public String toString() {
        // String fields print in single quotes and inquireCap bare, so a null string shows as
        // 'null' and an unset inquireCap as 0.
        return "BleModelInfo{" +
                "devType='" + devType + '\'' +
                ", model='" + model + '\'' +
                ", bleModel='" + bleModel + '\'' +
                ", vendor='" + vendor + '\'' +
                ", language='" + language + '\'' +
                ", standard='" + standard + '\'' +
                ", inquireCap=" + inquireCap +
                '}';
    }
}
