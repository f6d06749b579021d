package com.mm.android.mobilecommon.entity.deviceadd;

import android.content.Context;
import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.LocationUtils;

import java.util.List;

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
    // Empty (not null) until the cloud names the device's network modes, as its answer does.
    private String configMode = "";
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
    // What the user scanned or typed in, and what the flow learnt while adding.
    private String deviceSn;
    private String productId;
    private String sc;
    private String token;
    private String deviceCodeModel;
    private String curConfigMode;
    private DeviceAddType curDeviceAddType;
    private String recordSaveDays;
    private String deviceDefaultName;
    private String nc;
    private String regCode;
    private String devicePwd;
    private String imeiCode;
    private String requestId;
    private GatewayInfo gatewayInfo;
    private boolean deviceDetail;
    private boolean wifiOfflineMode;
    private boolean supportBatchAdd;
    /** The device found on the phone's network can collect its own log (its search answer says so). */
    private boolean supportCollectDeviceLog;
    /** Chosen for the IoT add flow (a product picked in the type select). */
    private boolean iotDevAdd;
    /** Icon of the picked product or found product group. */
    private String sectionIcon;
    /** The serial numbers of the devices a batch add puts on the network together. */
    private java.util.ArrayList<String> batchList = new java.util.ArrayList<>();
    private String nextStep;
    private String defaultCommunication;
    private String strategyType;
    private String level;
    private String serviceTimeDescr;
    private List<RightInfo> rightList;
    private DeviceIntroductionInfo devIntroductionInfo;
    /** The Wi-Fi network (SSID and password) the user chose for the device. */
    private WifiInfo wifiInfo = new WifiInfo();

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

    public String getCatalog() {
        return catalog;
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

    public String getBindAcount() {
        return bindAcount;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getCanBeBind() {
        return canBeBind;
    }

    public String getConfigMode() {
        return configMode;
    }

    public String getDeviceExist() {
        return deviceExist;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceModelNameAlias() {
        return deviceModelNameAlias;
    }

    public String getModelName() {
        return modelName;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /** The cloud knows this serial number ("deviceExist" is "exist"). */
    public boolean isDeviceInServer() {
        return "exist".equals(deviceExist);
    }

    /** The device reaches the cloud over P2P (its access type). */
    public boolean isP2PDev() {
        return "P2P".equalsIgnoreCase(accessType);
    }

    /**
     * A product id (from a type choice or an IoT code), or an IoT product picked in the type
     * select, sends the device to the IoT add flow.
     */
    public boolean isIotDevAdd() {
        return iotDevAdd || !TextUtils.isEmpty(productId);
    }

    public void setIotDevAdd(boolean iotDevAdd) {
        this.iotDevAdd = iotDevAdd;
    }

    public String getSectionIcon() {
        return sectionIcon;
    }

    public void setSectionIcon(String sectionIcon) {
        this.sectionIcon = sectionIcon;
    }

    public java.util.ArrayList<String> getBatchList() {
        return batchList;
    }

    public void setBatchList(java.util.ArrayList<String> batchList) {
        this.batchList = batchList;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceCodeModel() {
        return deviceCodeModel;
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public void setCurConfigMode(String curConfigMode) {
        this.curConfigMode = curConfigMode;
    }

    public DeviceAddType getCurDeviceAddType() {
        return curDeviceAddType;
    }

    public void setCurDeviceAddType(DeviceAddType curDeviceAddType) {
        this.curDeviceAddType = curDeviceAddType;
    }

    public String getAccessType() {
        return accessType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    /** The name the cloud gave the device when it was bound. */
    public String getDeviceDefaultName() {
        return deviceDefaultName;
    }

    public void setDeviceDefaultName(String deviceDefaultName) {
        this.deviceDefaultName = deviceDefaultName;
    }

    public String getRegCode() {
        return regCode;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public String getWatchSetupVideoUrl() {
        return watchSetupVideoUrl;
    }

    public GatewayInfo getGatewayInfo() {
        return gatewayInfo;
    }

    /** Days of cloud recording the bind granted ("" or null: none). */
    public String getRecordSaveDays() {
        return recordSaveDays;
    }

    public void setRecordSaveDays(String recordSaveDays) {
        this.recordSaveDays = recordSaveDays;
    }

    /** The cloud lists this ability (a name in the comma-separated ability text). */
    public boolean hasAbility(String name) {
        if (TextUtils.isEmpty(ability) || TextUtils.isEmpty(name)) {
            return false;
        }
        for (String one : ability.split(",")) {
            if (name.equalsIgnoreCase(one.trim())) {
                return true;
            }
        }
        return false;
    }

    public String getCurConfigMode() {
        return curConfigMode;
    }

    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public String getImeiCode() {
        return imeiCode;
    }

    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setGatewayInfo(GatewayInfo gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }

    public void setDeviceDetail(boolean deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public boolean isWifiOfflineMode() {
        return wifiOfflineMode;
    }

    public void setWifiOfflineMode(boolean wifiOfflineMode) {
        this.wifiOfflineMode = wifiOfflineMode;
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    public boolean isDeviceDetail() {
        return deviceDetail;
    }

    public boolean isSupportBatchAdd() {
        return supportBatchAdd;
    }

    public void setSupportBatchAdd(boolean supportBatchAdd) {
        this.supportBatchAdd = supportBatchAdd;
    }

    public boolean isSupportCollectDeviceLog() {
        return supportCollectDeviceLog;
    }

    public void setSupportCollectDeviceLog(boolean supportCollectDeviceLog) {
        this.supportCollectDeviceLog = supportCollectDeviceLog;
    }

    public String getDefaultCommunication() {
        return defaultCommunication;
    }

    public void setDefaultCommunication(String defaultCommunication) {
        this.defaultCommunication = defaultCommunication;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getServiceTimeDescr() {
        return serviceTimeDescr;
    }

    public void setServiceTimeDescr(String serviceTimeDescr) {
        this.serviceTimeDescr = serviceTimeDescr;
    }

    /** The model's guide images and texts, once loaded for this device. */
    public DeviceIntroductionInfo getDevIntroductionInfo() {
        return devIntroductionInfo;
    }

    public void setDevIntroductionInfo(DeviceIntroductionInfo devIntroductionInfo) {
        this.devIntroductionInfo = devIntroductionInfo;
    }

    public List<RightInfo> getRightList() {
        return rightList;
    }

    public void setRightList(List<RightInfo> rightList) {
        this.rightList = rightList;
    }

    /**
     * Takes what the cloud said about this serial number (existence, bind state, model, type,
     * network modes...) from its answer, keeping what the user gave (serial, codes).
     */
    public void copyServerInfo(DeviceAddInfo server) {
        deviceExist = server.deviceExist;
        bindStatus = server.bindStatus;
        bindAcount = server.bindAcount;
        accessType = server.accessType;
        status = server.status;
        configMode = server.configMode;
        wifiConfigModeOptional = server.wifiConfigModeOptional;
        brand = server.brand;
        family = server.family;
        deviceModel = server.deviceModel;
        modelName = server.modelName;
        deviceModelNameAlias = server.deviceModelNameAlias;
        catalog = server.catalog;
        ability = server.ability;
        type = server.type;
        wifiTransferMode = server.wifiTransferMode;
        channelNum = server.channelNum;
        watchSetupVideoUrl = server.watchSetupVideoUrl;
        port = server.port;
        canBeBind = server.canBeBind;
    }

    /** The phone's position now (longitude, latitude), sent along when a device is bound. */
    public GPSInfo getGpsInfo(Context context) {
        double[] location = LocationUtils.getLocation(context);
        GPSInfo info = new GPSInfo();
        // LocationUtils gives {latitude, longitude}.
        info.latitude = String.valueOf(location[0]);
        info.longitude = String.valueOf(location[1]);
        return info;
    }

    /**
     * Forgets what a previous scan or entry left here (serial, codes, cloud answer), so a new
     * code starts from nothing.
     */
    public void clearCache() {
        ability = null;
        accessType = null;
        bindAcount = null;
        bindStatus = null;
        brand = null;
        canBeBind = null;
        catalog = null;
        channelNum = 0;
        configMode = "";
        deviceExist = null;
        deviceModel = null;
        deviceModelNameAlias = null;
        family = null;
        modelName = null;
        port = null;
        status = null;
        type = null;
        watchSetupVideoUrl = null;
        wifiConfigModeOptional = false;
        wifiTransferMode = null;
        deviceSn = null;
        productId = null;
        sc = null;
        token = null;
        deviceCodeModel = null;
        nc = null;
        regCode = null;
        devicePwd = null;
        imeiCode = null;
        devIntroductionInfo = null;
    }

    /** Bind states the cloud gives for a serial number. */
    public enum BindStatus {
        bindByMe, bindByOther
    }

    /** Device types the cloud gives. */
    public enum DeviceType {
        ap
    }

    /** Ways of putting a device on the network. */
    public enum ConfigMode {
        NBIOT, LAN, SoftAP, SoundWave, SoundWaveV2, SmartConfig, WIFI, Location, Bluetooth,
        /** IoT products put on the network over the LAN (through the general add flow). */
        iotLan
    }

    /** How the current flow puts the device on the network (the step the user was sent down). */
    public enum DeviceAddType {
        ONLINE, LAN, WLAN, SOFTAP, AP, NBIOT, LOCAL, HUB
    }

    /** Online states the cloud gives. */
    public enum Status {
        offline, online, sleep, upgrading
    }

    /** The Wi-Fi network the device is to join: its SSID and password, as the user gave them. */
    public static class WifiInfo extends DataInfo {
        private String ssid;
        private String pwd;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }

    /** The gateway (hub) an accessory is added under. */
    public static class GatewayInfo extends DataInfo {
        private String sn;

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getSn() {
            return sn;
        }
    }

    /** A position as text, longitude and latitude. */
    public static class GPSInfo extends DataInfo {
        private String longitude;
        private String latitude;

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }

    /**
     * One service right the cloud grants a device when it is bound (listed in DeviceBindResult).
     */
    public static class RightInfo extends DataInfo {
        private String rightsName;
        private String imgUrl;
        private String recordDuration;
        private String rightsUrl;

        public String getRightsName() {
            return rightsName;
        }

        public void setRightsName(String rightsName) {
            this.rightsName = rightsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRecordDuration() {
            return recordDuration;
        }

        public void setRecordDuration(String recordDuration) {
            this.recordDuration = recordDuration;
        }

        public String getRightsUrl() {
            return rightsUrl;
        }

        public void setRightsUrl(String rightsUrl) {
            this.rightsUrl = rightsUrl;
        }
    }
}
