package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Information collected while adding a device.
 */
public class DeviceAddInfo extends DataInfo {
    private String ability;
    private String accessType;
    private String bindAcount;
    private String bindStatus;
    private String brand;
    private String canBeBind;
    private String catalog;
    private int channelNum;
    private String configMode;
    private String deviceExist;
    private String deviceModel;
    private String deviceModelNameAlias;
    private String family;
    private String modelName;
    private String port;
    private String status;
    private String type;
    private String watchSetupVideoUrl;
    private boolean wifiConfigModeOptional;
    private String wifiTransferMode;

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setBindAcount(String bindAcount) {
        this.bindAcount = bindAcount;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCanBeBind(String canBeBind) {
        this.canBeBind = canBeBind;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setConfigMode(String configMode) {
        this.configMode = configMode;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceModelNameAlias(String deviceModelNameAlias) {
        this.deviceModelNameAlias = deviceModelNameAlias;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWatchSetupVideoUrl(String watchSetupVideoUrl) {
        this.watchSetupVideoUrl = watchSetupVideoUrl;
    }

    public void setWifiConfigModeOptional(boolean wifiConfigModeOptional) {
        this.wifiConfigModeOptional = wifiConfigModeOptional;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    /**
     * One service right the cloud grants a device when it is bound (listed in DeviceBindResult).
     * Its fields join with the screens that read them.
     */
    public static class RightInfo extends DataInfo {
    }
}
