/*
 * Holds the description of one device model (brand, catalogue, logo, model name, help lists, a
 * numeric type, a Wi-Fi transfer mode and a list of Capability values) as plain fields with
 * getters and setters. Only three members compute anything: getWifiTransferMode turns null or
 * empty into an empty string, isSupport5G searches that string, and isAp tests the type code.
 */
package com.mm.android.deviceaddmodule.entity;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelInfo extends DataInfo {

    private String brand;
    public String wifiTransferMode;
    /**
     * 设备类别, 比如: 摄像头,门铃, etc.
     */
    private String deviceCatalog;
    private String logo;
    private String modelName;
    /**
     * The list fields start as empty lists, so their getters return a non-null list until a setter
     * stores null.
     */
    private List<?> faqs = new ArrayList();
    private List<?> moreDesc = new ArrayList();
    private int type;
    private List<Capability> Capabilitys = new ArrayList();


    public enum Capability {
        SmartConfig, SoundWave, SoftAP, LAN, SIMCard, QR
    }


    public String getBrand() {
        return this.brand;
    }

    public List<Capability> getCapabilitys() {
        return this.Capabilitys;
    }

    public String getDeviceCatalog() {
        return this.deviceCatalog;
    }

    public List<?> getFaqs() {
        return this.faqs;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getModelName() {
        return this.modelName;
    }

    public List<?> getMoreDesc() {
        return this.moreDesc;
    }

    public List<?> getPicUrlAndCaption() {
        return this.faqs;
    }

    public int getType() {
        return this.type;
    }

    public String getWifiTransferMode() {
        // Returns the stored mode, or an empty string when it is null or empty, which lets
        // isSupport5G call contains without a null check.
        return TextUtils.isEmpty(this.wifiTransferMode) ? "" : this.wifiTransferMode;
    }

    public boolean isAp() {
        boolean ap = false;
        if(this.type == 1) {
            ap = true;
        }

        return ap;
    }

    public boolean isSupport5G() {
        // The match is case-sensitive: a mode of "2.4Ghz/5Ghz" gives true, while "5GHz" gives
        // false.
        return this.getWifiTransferMode().contains("5Ghz");
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCapabilitys(List<Capability> capabilitys) {
        this.Capabilitys = capabilitys;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public void setFaqs(List<?> faqs) {
        this.faqs = faqs;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setMoreDesc(List<?> moreDesc) {
        this.moreDesc = moreDesc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }
}
