/*
 * Maps one cloud-platform device to a row of the DHDevice table through ORMLite annotations, keyed
 * by the deviceId column, and carries the same data in memory for the rest of the app. Channels
 * and accessories come in two forms: eager foreign collections that ORMLite fills on load, and
 * plain lists set from other data. getChannels and getAps return the plain list and fill it from
 * the stored collection only when it is empty. The comma-separated text fields ability and
 * shareFunctions are kept in step with list caches that are built lazily and are not stored. The
 * remaining methods are accessors, status and capability tests that compare string fields with
 * enum names or parse them as numbers, and a text dump for logs; the nested enums name the values
 * these string fields take.
 */
package com.mm.android.mobilecommon.entity.device;

import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Description: 云平台设备Bean
 */
@DatabaseTable(tableName = DHDevice.TABLE_NAME)
public class DHDevice extends DataInfo implements Cloneable{

    /**
     * Column names for the ORMLite fields below; the annotations refer to these constants, so
     * changing a value renames the database column. Several differ from the Java field they map:
     * COL_DEVICE_IMAGE_URL stores HDImage, COL_DEVICE_VENDOR stores vendor, COL_POWER_STATE is
     * "powerStatus" and COL_LIT_REPORT_TIME is "reportTime".
     */
    public static final String COL_ABILITY = "ability";
    public static final String COL_ACCESS_TYPE = "accessType";
    public static final String COL_ALARM_IN_CHANNELS = "alarmInChannels";
    public static final String COL_ALARM_OUT_CHANNELS = "alarmOutChannels";
    public static final String COL_ALK_ELEC = "alkElec";
    public static final String COL_BIND_ID = "bindId";
    public static final String COL_BRAND = "brand";
    public static final String COL_CAN_BE_UPGRADE = "canBeUpgrade";
    public static final String COL_CATALOG = "catalog";
    public static final String COL_CHANNEL_NUM = "channelNum";
    public static final String COL_CLOUD_CAPACITY = "cloudCapacity";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_DEVICE_IMAGE_URL = "deviceImageUrl";
    public static final String COL_DEVICE_MODEL = "deviceModel";
    public static final String COL_DEVICE_MODEL_NAME = "deviceModelName";
    public static final String COL_DEVICE_PASSWORD = "devicePassword";
    public static final String COL_DEVICE_USER_NAME = "deviceUsername";
    public static final String COL_DEVICE_VENDOR = "deviceVendor";
    public static final String COL_ELECTRIC = "electric";
    public static final String COL_ELECTRIC_TYPE = "electricType";
    public static final String COL_ENCRYPT_MODE = "encryptMode";
    public static final String COL_GRAY_FLAG = "grayFlag";
    public static final String COL_HTTP_PORT = "httpPort";
    public static final String COL_ID = "id";
    public static final String COL_IMEI = "imei";
    public static final String COL_LAST_OFFLINE_TIME = "lastOfflineTime";
    public static final String COL_LIT_ELEC = "litElec";
    public static final String COL_LIT_REPORT_TIME = "reportTime";
    public static final String COL_LOCK_STATE = "lockState";
    public static final String COL_MAX_RECORD_NUM = "maxRecordNum";
    public static final String COL_NAME = "name";
    public static final String COL_NETWORK_ACCESS_TYPE = "networkAccessType";
    public static final String COL_NETWORK_SIGNAL = "networkSignal";
    public static final String COL_PORT = "port";
    public static final String COL_POWER_STATE = "powerStatus";
    public static final String COL_PRIVATE_MEDIA_PORT = "privateMediaPort";
    public static final String COL_PRODUCTID = "productId";
    public static final String COL_RTSP_PORT = "rtsp_port";
    public static final String COL_SALT = "salt";
    public static final String COL_SCENE_MODE = "scenemode";
    public static final String COL_SDCARD_STATUS = "sdcardStatus";
    public static final String COL_SHARE_FUNCTIONS = "shareFunctions";
    public static final String COL_SHARE_STATUS = "shareStatus";
    public static final String COL_SHARE_TO_OTHERS = "shareToOthers";
    public static final String COL_STATUS = "status";
    public static final String COL_STREAM_ENTRY_ADDR = "streamEntryAddr";
    public static final String COL_TLS_ENABLE = "tlsEnable";
    public static final String COL_TLS_PRIVATE_PORT = "tlsPrivatePort";
    public static final String COL_UPGRADE_POP_INFO = "upgradePopInfo";
    public static final String COL_VERSION = "version";
    public static final String COL_WIFIMODE = "wifiTransferMode";
    public static final String COL_WIFI_INTENSITY = "wifiIntensity";
    public static final String COL_WIFI_ISREPEATER = "isRepeater";
    public static final String COL_WIFI_LINK_ENABLE = "wifiLinkEnable";
    public static final String COL_WIFI_SIG_STRENGTH = "wifiSigStrength";
    public static final String COL_WIFI_SSID = "wifiSsId";
    public static final String TABLE_NAME = "DHDevice";

    /**
     * 设备序列号
     */
    @DatabaseField(columnName = DHDevice.COL_DEVICE_ID, id = true)
    private String deviceId;

    /**
     * Primitive long column, so it reads as 0 until a value is set or loaded.
     */
    @DatabaseField(columnName = DHDevice.COL_BIND_ID)
    private long bindId;

    @DatabaseField(columnName = DHDevice.COL_PRODUCTID)
    private String productId;

    /**
     * 设备版本号
     */
    @DatabaseField(columnName = DHDevice.COL_VERSION)
    private String version;

    /**
     * 设备大类
     */
    @DatabaseField(columnName = DHDevice.COL_CATALOG)
    private String catalog;

    /**
     * 设备品牌信息
     */
    @DatabaseField(columnName = DHDevice.COL_BRAND)
    private String brand;

    /**
     * 乐橙设备品牌信息
     */
    public enum Brand {
        /**
         * Lower-case constants whose names match the lorreno and general values listed for brand
         * in deviceInfoString; brand itself stays a plain string.
         */
        lorreno,// 乐橙设备
        general// 通用设备
    }

    /**
     * 设备厂商
     */
    @DatabaseField(columnName = DHDevice.COL_DEVICE_VENDOR)
    private String vendor;

    /**
     * 加密模式
     * default # 默认加密模式
     * custom # 用户加密模式
     */
    @DatabaseField(columnName = DHDevice.COL_ENCRYPT_MODE)
    private String encryptMode;

    /**
     * 接入方式
     * PaaS-表示Paas程序接入
     * -Lorreno-表示乐橙非PaaS设备
     * Easy4IP—表示Easy4IP程序设备
     * P2P-表示P2P程序设备
     */
    @DatabaseField(columnName = DHDevice.COL_ACCESS_TYPE)
    private String accessType;

    /**
     * SD卡状态
     * empty # 无SD卡
     * normal # 正常
     * abnormal # 异常
     * recovering # 格式化中
     * storageCheck # 容量检测中
     */
    @DatabaseField(columnName = DHDevice.COL_SDCARD_STATUS)
    private String sdcardStatus;

    /**
     * 设备状态 online-在线 offline-离线 upgrading-升级中 sleep-休眠
     */
    @DatabaseField(columnName = DHDevice.COL_STATUS)
    private String status = "offline";

    /**
     * 视频通道的总数量（包含未接入的通道）
     */
    @DatabaseField(columnName = DHDevice.COL_CHANNEL_NUM)
    private int channelNum;


    /**
     * 报警输入通道的总数量
     */
    @DatabaseField(columnName = DHDevice.COL_ALARM_IN_CHANNELS)
    private int alarmInChannels;

    /**
     * 报警输出通道的总数量
     */
    @DatabaseField(columnName = DHDevice.COL_ALARM_OUT_CHANNELS)
    private int alarmOutChannels;

    /**
     * Comma-separated ability codes as stored. When ORMLite loads a row it writes this field
     * directly and leaves abilityArray null until getAbilityArray parses it. Change it through
     * setAbility or setAbilityArray so that the string and the list cache stay in step.
     */
    @DatabaseField(columnName = DHDevice.COL_ABILITY)
    private String ability;

    /**
     * 设备名称
     */
    @DatabaseField(columnName = DHDevice.COL_NAME)
    private String name;

    /**
     * Description: iot设备唯一标识码
     */

    @DatabaseField(columnName = DHDevice.COL_IMEI)
    private String imei;

    /**
     * 设备型号
     */
    @DatabaseField(columnName = DHDevice.COL_DEVICE_MODEL)
    private String deviceModel;

    /**
     * 设备外部型号
     */
    @DatabaseField(columnName = DHDevice.COL_DEVICE_MODEL_NAME)
    private String deviceModelName;

    private String deviceModelNameAlias;

    /**
     * Stored as text rather than boolean; in this class it only passes through its getter and
     * setter.
     */
    @DatabaseField(columnName = DHDevice.COL_WIFI_ISREPEATER)
    private String isRepeater;

    /**
     * 情景模式
     */
    @DatabaseField(columnName = DHDevice.COL_SCENE_MODE)
    private String sceneMode;

    /**
     * Decimal text of a long bit mask that hasCloudCapacity tests bit by bit, counting from 1 at
     * the lowest bit.
     */
    @DatabaseField(columnName = DHDevice.COL_CLOUD_CAPACITY)
    private String cloudCapacity;

    /**
     * Saved with DataType.SERIALIZABLE, so the whole DHDoorLockState is written as one serialized
     * blob and must be Serializable; deviceInfoString reads its objectType and state fields.
     */
    @DatabaseField(columnName = DHDevice.COL_LOCK_STATE, dataType = DataType.SERIALIZABLE)
    private DHDoorLockState lockState;

    /**
     * Eager foreign collection that ORMLite fills from DHChannel rows pointing back to this device
     * when the device is queried. Other code reads channels through getChannels, which copies
     * these into netChannels.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DHChannel> channels;

    /**
     * Accessory counterpart of channels: ORMLite fills it eagerly from DHAp rows, and getAps
     * copies it into netAps.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DHAp> aps;

    /**
     * Not stored and starts empty. getChannels treats a non-empty list here as the source and
     * ignores channels. setNetChannels replaces the reference, and a null value is tolerated by
     * getChannels and clone.
     */
    private List<DHChannel> netChannels = new ArrayList<DHChannel>();

    /**
     * Accessory counterpart of netChannels, read the same way by getAps and clone.
     */
    private List<DHAp> netAps = new ArrayList<DHAp>();

    /**
     * 设备用户名(Base64(AES256加密))
     */
    @DatabaseField(columnName = DHDevice.COL_DEVICE_USER_NAME)
    private String deviceUsername;

    /**
     * 设备密码(Base64(AES256加密))
     */
    @DatabaseField(columnName = DHDevice.COL_DEVICE_PASSWORD)
    private String devicePassword;

    /**
     * 是否可以升级
     */
    @DatabaseField(columnName = DHDevice.COL_CAN_BE_UPGRADE)
    private boolean canBeUpgrade;

    @DatabaseField(columnName = DHDevice.COL_SALT)
    private String salt;

    /**
     * 被分享状态
     * share-别人分享
     * auth-别人授权
     * shareAndAuth-别人分享和授权（saas）
     * ,owner-自己的设备
     */
    @DatabaseField(columnName = DHDevice.COL_SHARE_STATUS)
    private String shareStatus;


    /**
     * 是否已分享给他人，取值见 ShareToOthersState
     */
    @DatabaseField(columnName = DHDevice.COL_SHARE_TO_OTHERS)
    private String shareToOthers;

    /**
     * Description: 被分享和授权的权限功能列表（逗号隔开）（saas）,shareStatus字段为share，auth，shareAndAuth时关注该字
     * 段的值
     */
    @DatabaseField(columnName = DHDevice.COL_SHARE_FUNCTIONS)
    private String shareFunctions;

    /**
     * 是否启用TLS
     */
    @DatabaseField(columnName = DHDevice.COL_TLS_ENABLE)
    private boolean tlsEnable;

    /**
     * wifi名称，如TP-link
     */
    @DatabaseField(columnName = DHDevice.COL_WIFI_SSID)
    private String wifiSsId;

    /**
     * 强度,0最弱,5最强
     */
    @DatabaseField(columnName = DHDevice.COL_WIFI_INTENSITY)
    private String wifiIntensity;

    /**
     * 强度,单位为dbm
     */
    @DatabaseField(columnName = DHDevice.COL_WIFI_SIG_STRENGTH)
    private String wifiSigStrength;

    /**
     * 供电类型 ,当type为空时,默认为battery类型
     */
    @DatabaseField(columnName = DHDevice.COL_ELECTRIC_TYPE)
    private String electricType;

    /**
     * 电量百分比,取值范围0-100,-1设备无该电池
     */
    @DatabaseField(columnName = DHDevice.COL_ELECTRIC)
    private String electric;

    /**
     * 碱性电池电量百分比,取值范围0-100,-1设备无该电池
     */
    @DatabaseField(columnName = DHDevice.COL_ALK_ELEC)
    private String alkElec;

    /**
     * 锂电池电量百分比,取值范围0-100,-1设备无该电池
     */
    @DatabaseField(columnName = DHDevice.COL_LIT_ELEC)
    private String litElec;

    /**
     * 上报时间,yyyyMMddTHHmmss时间格式
     */
    @DatabaseField(columnName = DHDevice.COL_LIT_REPORT_TIME)
    private String reportTime;

    /**
     * 当前有无连接热点 取值:exist/notExist
     */
    @DatabaseField(columnName = DHDevice.COL_WIFI_LINK_ENABLE)
    private String wifiLinkEnable;

    /**
     * 被分享的功能列表
     */
    private List<String> shareFunctionArray;

    /**
     * 能力项数组
     */
    private List<String> abilityArray;

    /**
     * wifi传输模式
     */
    @DatabaseField(columnName = DHDevice.COL_WIFIMODE)
    private String wifiTransferMode;

    /**
     * 设备私有协议端口（不存在时返回-1）
     */
    @DatabaseField(columnName = DHDevice.COL_PORT)
    private String port;

    /**
     * 设备加密端口（不存在时返回-1）
     */
    @DatabaseField(columnName = DHDevice.COL_TLS_PRIVATE_PORT)
    private String tlsPrivatePort;

    /**
     * 设备Http端口（不存在时返回-1）
     */
    @DatabaseField(columnName = DHDevice.COL_HTTP_PORT)
    private String httpPort;

    /**
     * 设备Rtsp端口（不存在时返回-1）
     */
    @DatabaseField(columnName = DHDevice.COL_RTSP_PORT)
    private String rtsp_port;

    /**
     * 私有媒体端口
     */
    @DatabaseField(columnName = DHDevice.COL_PRIVATE_MEDIA_PORT)
    private String privateMediaPort;

    /**
     * 设备高清图片URL
     */
    @DatabaseField(columnName = DHDevice.COL_DEVICE_IMAGE_URL)
    private String HDImage;

    /**
     * Description: 设备类型枚举
     */
    public enum DeviceType {
        /**
         * Each constant carries a model code string that getDeviceTypeStr returns; many use "",
         * and LOCK holds several codes joined by commas, so an exact equality test with one model
         * code will not match it. getType chooses a constant from deviceModel through
         * DeviceCodeUtils.
         */
        @Deprecated
        CameraAlarm(""), UNKNOWN(""), IPC(""), IPC_KW12W(""), IPC_HFW(""), IPC_HDW(""), IPC_TC1(""), IPC_TK1(""), IPC_TC3(""), IPC_TK3(""), CE_TC5S(""), IPDOME(""), NVR(
                ""), DVR(""), HDVR(""), BOX(""), SWITCH(""), JACK(""), INFRARED_SENSOR(""), MOVE_SENSOR(""), HCVR(""), G1(""), WP2("WP2"), WP3("WP3"), WM1("WM1"), WD1(
                "WD1"), WR1("WR1"), WE1("WE1"), LOCK("K4S,K1,K6"), WL1("WL1"), WS1("WS1"), WT1("WT1"), K5("K5"), K8("K8"), TP7("TP7"), SAK923("HY-SA-K923-E1"), GASK9A(
                "DH-HY-GAS-K9A-E1"), SAM1000("HY-SAM-1000-E1"),

        /**
         * These use lower-camel codes instead of model numbers, so getDeviceTypeStr differs from
         * name() in case, e.g. GASSENSOR gives "gasSensor".
         */
        DEFENCE("defence"), CURTAINSENSOR("curtainsensor"), ALARMBELL("alarmbell"), MAGNETOMER("magnetomer"), MOBILESENSOR("mobilesensor"), URGENCYBUTTON(
                "urgencybutton"), SMARTLOCK("smartlock"), GASSENSOR("gasSensor"), WATERDETECTOR("waterdetector"), SMOKEDETECTOR("smokedetector"),

        DB10("DB10"),
        WM2("WM2"),

        /**
         * * 消防相关的设备类型
         */
        REMOTECONTROL("remotecontrol"), wirelessAlarmHost("wirelessAlarmHost"), fPSmokingSensor("fPSmokingSensor"), fPTempSensor("fPTempSensor"), fPCH4Sensor(
                "fPCH4Sensor"), handleAlarmButton("handleAlarmButton"), fPSoundLightAlarm("fPSoundLightAlarm"), intelliElecMonitorDev("intelliElecMonitorDev"), surplusElectricitySensor(
                "surplusElectricitySensor"), temperatureSensor("temperatureSensor"), electricitySensor("electricitySensor"), faultElectricArcSensor("faultElectricArcSensor"), imageTypeSmokeDetector(
                "imageTypeSmokeDetector"), flameRecognitionCamera("flameRecognitionCamera"), Bluetooth("BluetoothLock"); // 蓝牙锁


        /**
         * Starts as "" and is then overwritten by the constructor, so it holds the code given to
         * each constant.
         */
        private String mDeviceTypeStr = "";

        DeviceType(String deviceTypeStr) {
            this.mDeviceTypeStr = deviceTypeStr;
        }

        public String getDeviceTypeStr() {
            return mDeviceTypeStr;
        }
    }

    public enum DeviceImageName {
        SoftAPModeGuidingStepOneImage("SoftAPModeGuidingStepOneImage"),
        SoftAPModeResetImage("SoftAPModeResetImage"),
        SoftAPModeResultPromptImage("SoftAPModeResultPromptImage");

        private String mDeviceImageName = "";

        DeviceImageName(String mDeviceImageName) {
            this.mDeviceImageName = mDeviceImageName;
        }

        public String getDeviceImageName() {
            return mDeviceImageName;
        }
    }

    public enum SignalType {
        /**
         * getSignalTypeStr gives the display text, which differs from name() for G2 and G4 ("2G",
         * "4G") and equals it for NOSIM and NB.
         */
        G2("2G"), G4("4G"), NOSIM("NOSIM"), NB("NB");
        private String description;

        public String getSignalTypeStr() {
            return description;
        }

        SignalType(String description) {
            this.description = description;
        }
    }

    public enum Distance {
        remote,
        near
    }

    /**
     * Description: 情景模式
     *
     */
    public enum SceneMode {
        Home, // 在家模式
        Away, // 离家模式
        Disarm // 撤防模式
    }

    public enum NetworkAccessType {
        LAN, // 有线
        Wifi, // WIFI
        SIMCard // 物联网卡
    }

    public enum ShareToOthersState {
		/**
		 * hasSharedToOthers compares shareToOthers with shareToOthers.name() ignoring case; none,
		 * null or any other text counts as not shared.
		 */
		none,
		shareToOthers
    }

    /**
     * Used by isShare, where only owner is checked and every other non-empty shareStatus counts as
     * shared.
     */
    private enum ShareStatus {
        share, // 别人分享
        auth, // 别人授权
        shareAndAuth,
        owner // 自己的设备
    }

    /**
     * Description: enum枚举:分享额外的数据
     */
    public enum Share {
		ShareUserName,// //分享者名称
		ShareUserNcikName,// //分享者昵称
		ShareFunctions,// 分享功能,选填
		ShareUserIcon,// 分享者头像
		ShareTime// 分享时间,选填
    }

    /**
     * Description: enum枚举:钥匙类型
     */
    public enum KeyType{
    	password,
    	card,
    	fingerPrint
    }

    /**
     * 使能状态
     */
    public enum LinkEnable {
        /**
         * Names match the exist/notExist values described for wifiLinkEnable; that field itself
         * remains a raw string.
         */
        exist,// 存在
        notExist// 不存在
    }

    /**
     * Description: SD卡状态
     */
    public enum SdcardStatus {
        /**
         * Names match the sdcardStatus strings described above; sdcardStatus itself remains a raw
         * string.
         */
        empty,// 无SD卡
        abnormal,// 异常
        normal,// 正常
        recovering,// 格式化中
        storageCheck// 容量检测中
    }

    /**
     * Description: 细化云平台设备接入方式
     */
    public enum AccessType {
        /**
         * isEasy4Ip, isP2PDevice and isNonPaasDevice compare accessType with these names; of the
         * three, only isEasy4Ip is case-sensitive.
         */
        PaaS,// PaaS-表示Paas程序接入
        Lorreno,// Lorreno-表示乐橙非PaaS设备
        Easy4IP,// Easy4IP-表示Easy4IP程序设备
        P2P// P2P-表示P2P程序设备
    }

    public enum RelateType {
        device,
        accessory,
        reply,
        local
    }

    public enum EncryptMode {
        /**
         * Written in upper case because default is a Java keyword; getEncryptModeIntValue
         * lowercases the name and compares ignoring case, so the stored text "default" still
         * matches.
         */
        DEFAULT,// 默认加密模式
        custom// 用户加密模式
    }

    /**
     * 设备大类枚举
     */
    public enum DeviceCatalog {
        /**
         * BluetoothLock.name() is the text isBleLock expects in deviceModelName.
         */
        UNKNOWN, NVR, DVR, HCVR, IPC, SD, IHG, ARC,
        SAM, SmartLock, ED, TS, Doorbell, Chime, HY, BluetoothLock
    }

    /**
     * 功能项定义
     */
    public enum Function {
        videoMonitor,// 视频监控
        configure,// 配置
        alarmMsg,// 告警信息
        videoRecord,// 录像
        realtime,// 实时
        localVideoRecord,// 本地录像
        cloudRecordManage,// 云录像
        seniorConfigure// 高级配置
    }

    /**
     * 设备能力开关
     */
    public enum AbilitysSwitch {
		smartLocate,// 智能追踪定位
		smartTrack,// 智能追踪
		autoZoomFocus,// 自动变焦
		localRecord,// 支持本地录像
		regularCruise,// 定时巡航
		motionDetect,// 视频移动侦测
		headerDetect,// 人体识别报警
		hoveringAlarm,// 徘徊观察
		beOpenedDoor,// 是否可以被开门
		closeCamera,// 被防拆
		humanDetect,// 支持智能识别
		mobileDetect,// 支持侦测报警
		alarmPIR,// 红外报警
		linkageWhiteLight,// 声光报警
		localStorageEnable,//支持本地存储
		breathingLight,//呼吸灯
		linkageSiren,//喇叭警号，声音报警
		aiHuman,//支持人脸智能
		openDoorByFace,//人脸开门使能
		openDoorByTouch,///触摸开门
		wideDynamic,//宽动态
		linkDevAlarm,//启用门铃联动报警
		linkAccDevAlarm,//门铃接入设备联动报警
		abAlarmSound,//门铃报警音
		playSound,//门铃播放音乐
		audioEncodeControl,//录像音频编码
		infraredLight,//红外灯
		instantDisAlarm,//瞬时防区
		periodDisAlarm,//延时防区
		whiteLight,//白光灯
		whnl,//白光引灯
		searchLight,//聚光灯
		tlsEnable,//事件私有协议开关
		led,//LED照明
		aiCar,//支持智能识别
		inll,//智能照明
		smdHuman,//智能侦测
		sleepEnable,//睡眠使能switch开关
		aecv3,//智能声源定位
		hoverLinkSound,//徘徊侦测
		AlarmSound,///报警音乐播放
		playSoundEnable,//音乐贴示开关
		checkBox,//警告音
		crHuman,//人识别开关
		crCar,//车识别开关
		crAnimal,//动物识别开关
		clHuman,//人形布撤
		clCar,///车形布撤
		clAnimal,///动物布撤
		wlm;  //无线Mash
    }

	/**
	 * 网关设备的联网模式
	 */
	public enum AlarmGateState {
		On_Net, //联网
		On_Cache, //联网缓存
		Off_Net,  //本地
		Off_Cache, //本地无网络
		Unknown	//未获
	}

    /**
     * 是否启用TLS
     * @param tlsEnable
     */
    public void setTlsEnable(boolean tlsEnable) {
        this.tlsEnable = tlsEnable;
    }

    public String getHDImage() {
        return HDImage;
    }

    public String getTlsPrivatePort() {
        return tlsPrivatePort;
    }

    public void setTlsPrivatePort(String tlsPrivatePort) {
        this.tlsPrivatePort = tlsPrivatePort;
    }

    public String getPort() {
        return port;
    }

    public String getPrivateMediaPort() {
        return privateMediaPort;
    }

    public void setPrivateMediaPort(String privateMediaPort) {
        this.privateMediaPort = privateMediaPort;
    }

    public String getRtsp_port() {
        return rtsp_port;
    }

    public void setRtsp_port(String rtsp_port) {
        this.rtsp_port = rtsp_port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }

    public void setHDImage(String HDImage) {
        this.HDImage = HDImage;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    /**
     * Case-insensitive match on "offline". A null status gives false, while a freshly built device
     * gives true because status starts as "offline". This is not the inverse of isOnlineOrSleep:
     * "upgrading" makes both return false.
     */
    public boolean isOffline() {
        return "offline".equalsIgnoreCase(status);
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    /**
     * Object.clone copies every field by reference; only netAps and netChannels get new
     * ArrayLists, so adding or removing entries on the copy leaves the original's lists alone. The
     * DHAp and DHChannel objects, the foreign collections, lockState and the ability and
     * share-function caches stay shared between both devices.
     */
    @Override
    public DHDevice clone() {
        DHDevice dhDevice = null;
        try {
            dhDevice = (DHDevice)super.clone();
            // A null list stays null on the copy; getChannels and getAps create a new one when it
            // is next needed.
            if (this.netAps != null) {
                dhDevice.netAps = new ArrayList<DHAp>();
                dhDevice.netAps.addAll(this.netAps);
            }
			if (this.netChannels != null) {
				dhDevice.netChannels = new ArrayList<DHChannel>();
                dhDevice.netChannels.addAll(this.netChannels);
			}
        } catch (CloneNotSupportedException e) {
            // If cloning throws, the exception is logged and printed and the method returns null.
            LogUtils.log("DeviceCacheManager", "clone CloneNotSupportedException........"
                    + (dhDevice == null ? "" : dhDevice.getDeviceId()));
            e.printStackTrace();
        }

        return dhDevice;
    }


    public static String getTableName() {
        return DHDevice.TABLE_NAME;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isTlsEnable() {
        return tlsEnable;
    }

    public String getName() {
        return name;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
    //多通道设备
    public boolean isMultiDevice(){
        // channelNum counts all video channels, including ones not connected, so a two-channel
        // device with one unused channel still returns true; 0 and 1 give false.
        if(channelNum>1){
            return true;
        }
        return false;
    }

    public List<String> getAbilityArray() {
        // Built from ability on the first call after a database load, then reused until setAbility
        // or setAbilityArray replaces it. The cached list itself is returned, so editing it
        // changes what hasAbility sees without updating ability.
        if (abilityArray == null) {
            abilityArray = transferAbilityArrayByStr(this.ability);
        }
        return abilityArray;
    }

    public void setAbilityArray(List<String> abilityArray) {
        // Keeps the caller's list object, not a copy. The loop appends each item plus a comma and
        // the last comma is then removed, e.g. ["AlarmMD", "WLAN"] gives "AlarmMD,WLAN"; an empty
        // list gives "" because nothing is deleted when the length is 0.
        this.abilityArray = abilityArray;
        StringBuilder ability = new StringBuilder("");
        for (String item : abilityArray
                ) {
            ability.append(item);
            ability.append(",");

        }
        if (ability.length() != 0) {
            ability.deleteCharAt(ability.length() - 1);
        }
        this.ability = ability.toString();
    }

    /**
     * 能力集，用逗号隔开，顺序没有关联
     *
     * @return
     */
    public String getAbility() {
        return ability;
    }

    /**
     * 设置能力集
     * @param ability
     */
    public void setAbility(String ability) {
        // Null or empty input is ignored and leaves both ability and abilityArray unchanged;
        // setAbilityArray with an empty list is the way to set ability to "".
        if(ability == null || ability.length() == 0){
            // 数据异常
            return;
        }
        this.ability = ability;
        this.abilityArray = transferAbilityArrayByStr(this.ability);
    }

    /**
     * Never returns null. String.split drops trailing empty strings, so "A,B," gives [A, B], but
     * "A,,B" keeps an empty middle item, and spaces around items are not trimmed.
     */
    private List<String> transferAbilityArrayByStr(String abilityText) {
        ArrayList<String> abilityList = new ArrayList<String>();
        if (!TextUtils.isEmpty(abilityText)) {
            String[] arrays = abilityText.split(",");
            Collections.addAll(abilityList, arrays);
        }
        return abilityList;
    }

    /**
     * 当前设备是否具备某项能力
     *
     * @param ability
     * @return
     */
    public boolean hasAbility(String ability) {
        // Exact, case-sensitive lookup in the cached list, so "alarmmd" does not find "AlarmMD";
        // the first call may build the cache.
        if (TextUtils.isEmpty(ability)) {
            return false;
        }
        return getAbilityArray().contains(ability);
    }

    /**
     * Worked out from deviceModel through DeviceCodeUtils on every call; nothing is cached, so a
     * new deviceModel gives a new result at once.
     */
    public DeviceType getType() {
        return DeviceCodeUtils.getDeviceType(this.getDeviceModel());
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<DHChannel> getNetChannels() {
        return netChannels;
    }

    public void setNetChannels(List<DHChannel> netChannels) {
        this.netChannels = netChannels;
    }


    public List<DHAp> getNetAps() {
        return netAps;
    }

    public void setNetAps(List<DHAp> netAps) {
        this.netAps = netAps;
    }


    /**
     * 当前设备通道
     *
     * @return
     */
    public List<DHChannel> getChannels() {
        // A null list is replaced by an empty one, so callers always receive a list.
        if (netChannels == null) {
            netChannels = new ArrayList<>();
        }
        // Once netChannels holds anything it is returned as is and the stored collection is not
        // read again, so channel rows added to channels later do not show up here.
        if (netChannels.size() > 0) {
            return netChannels;
        }
        // Copies the eager collection into netChannels once. The returned list is netChannels
        // itself, so callers that modify it change this device's channel list.
        if (channels != null && !channels.isEmpty()) {
            netChannels.addAll(channels);
        }
        return netChannels;
    }

    /**
     * 当前设备配件
     *
     * @return
     */
    public List<DHAp> getAps() {
        // Same rule as getChannels for accessories: netAps is returned when non-empty, otherwise
        // it is first filled from aps.
        if (netAps == null) {
            netAps = new ArrayList<>();
        }
        if (netAps.size() > 0) {
            return netAps;
        }
        if (aps != null && !aps.isEmpty()) {
            netAps.addAll(aps);
        }
        return netAps;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    /**
     * 获取设备电池信息
     *
     * @return
     */
    public DeviceEletricInfo getElectricInfo() {
        // Builds a new DeviceEletricInfo on each call from the five battery fields; it is a
        // snapshot, so later setter calls on the device do not reach an object already returned.
        DeviceEletricInfo eletricInfo = new DeviceEletricInfo();
        eletricInfo.setAlkElec(this.alkElec);
        eletricInfo.setElectric(this.electric);
        eletricInfo.setLitElec(this.litElec);
        eletricInfo.setType(this.electricType);
        eletricInfo.setReportTime(this.reportTime);
        return eletricInfo;
    }

    public int getAlarmInChannels() {
        return alarmInChannels;
    }

    public void setAlarmInChannels(int alarmInChannels) {
        this.alarmInChannels = alarmInChannels;
    }

    public int getAlarmOutChannels() {
        return alarmOutChannels;
    }

    public void setAlarmOutChannels(int alarmOutChannels) {
        this.alarmOutChannels = alarmOutChannels;
    }




    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getIsRepeater() {
        return isRepeater;
    }

    public void setIsRepeater(String isRepeater) {
        this.isRepeater = isRepeater;
    }

    public String getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(String sceneMode) {
        this.sceneMode = sceneMode;
    }

    public String getStreamEntryAddr() {
        return streamEntryAddr;
    }

    public void setStreamEntryAddr(String streamEntryAddr) {
        this.streamEntryAddr = streamEntryAddr;
    }

    /**
     * 流媒体服务器地址
     */
    @DatabaseField(columnName = DHDevice.COL_STREAM_ENTRY_ADDR)
    private String streamEntryAddr;

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getSdcardStatus() {
        return sdcardStatus;
    }

    public void setSdcardStatus(String sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
    }

    /**
     * 加密模式:default-默认密钥，custom用户自定义密钥
     *
     * @return
     */
    public String getEncryptMode() {
        return encryptMode;
    }

    /**
     * Returns 0 only when encryptMode is "default" in any letter case; "custom", null, empty or
     * any other text give 1. E.g. "Default" gives 0 and null gives 1.
     */
    public int getEncryptModeIntValue() {
        if (EncryptMode.DEFAULT.name().toLowerCase().equalsIgnoreCase(this.encryptMode)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * @return true为开启自定义加密 false为开启默认加密
     */
    public boolean getEncryptState() {
        // True whenever getEncryptModeIntValue is 1, which includes a null or unrecognised
        // encryptMode.
        return getEncryptModeIntValue() == 1;
    }

    public void setEncryptMode(String encryptMode) {
        this.encryptMode = encryptMode;
    }

    /**
     * 设备接入类型
     *
     * @return
     */
    public String getAccessType() {
        return accessType;
    }

    /**
     * 是否Easy4IP程序设备
     *
     * @return
     */
    public boolean isEasy4Ip() {
        // Case-sensitive: "easy4ip" returns false here, while isNonPaasDevice, which ignores case,
        // accepts it. The isEmpty check also covers null.
        return !TextUtils.isEmpty(this.accessType) && AccessType.Easy4IP.name().equals(this.accessType);
    }

    /**
     * Ignores case; equalsIgnoreCase returns false for a null accessType.
     */
    public boolean isP2PDevice() {
        return AccessType.P2P.name().equalsIgnoreCase(this.accessType);
    }

    /**
     * 是否非PaaS设备
     *
     * @return
     */
    public boolean isNonPaasDevice() {
        // True for Easy4IP, P2P or Lorreno in any case. A null or PaaS accessType gives false.
        return AccessType.Easy4IP.name().equalsIgnoreCase(this.accessType) || AccessType.P2P.name().equalsIgnoreCase(this.accessType) || AccessType.Lorreno.name().equalsIgnoreCase(this.accessType);
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }


    /**
     * Case-insensitive; null, "offline" and "upgrading" all give false.
     */
    public boolean isOnlineOrSleep() {
        return "online".equalsIgnoreCase(status) || "sleep".equalsIgnoreCase(status);
    }

    public String getStatus() {
        return status;
    }

    /**
     * online-在线 offline-离线 upgrading-升级中 sleep-休眠
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds a multi-line log dump. Each field gets a label line ending in "::" and then a "name =
     * value" line, with null values printed as "null". The stored username and password strings
     * appear exactly as held. The whole text is framed by "#START-" and " #END".
     */
    public String deviceInfoString() {
        StringBuilder buffer = new StringBuilder("");
        // lockState may be null, so its two lines print a placeholder in that case instead of
        // reading the object. The channel and accessory sections print both the stored collections
        // and the in-memory lists, so an item present in both appears twice.
        buffer.append("#START-")
                .append("设备序列号").append("::").append("\n").append("deviceId = ").append(deviceId).append("\n")
                .append("设备私有协议端口（不存在时返回-1）,海外使用").append("::").append("\n").append("port = ").append(port).append("\n")
                .append("设备Http端口（不存在时返回-1）,海外使用").append("::").append("\n").append("httpPort = ").append(httpPort).append("\n")
                .append("设备Rtsp端口（不存在时返回-1）,海外使用").append("::").append("\n").append("rtsp_port = ").append(rtsp_port).append("\n")
                .append("设备加密端口（不存在时返回-1）,海外使用").append("::").append("\n").append("tlsPrivatePort = ").append(tlsPrivatePort).append("\n")
                .append("乐橙设备品牌信息：lorreno-乐橙设备，general-通用设备，海外不使用").append("::").append("\n").append("brand = ").append(brand).append("\n")
                .append("设备名称").append("::").append("\n").append("name = ").append(name).append("\n")
                .append("设备型号").append("::").append("\n").append("deviceModel = ").append(deviceModel).append("\n")
                .append("设备外部型号，海外使用，外部型号给app展示使用（saas）").append("::").append("\n").append("deviceModelName = ").append(deviceModelName).append("\n")
                .append("online-在线 offline-在线 upgrading-升级中 sleep-休眠").append("::").append("\n").append("status = ").append(status).append("\n")
                .append("设备大类【NVR/DVR/HCVR/IPC/SD/IHG/ARC】").append("::").append("\n").append("catalog = ").append(catalog).append("\n")
                .append("设备能力项，逗号隔开，如AlarmMD,AudioTalk,AlarmPIR,WLAN,VVP2P").append("::").append("\n").append("ability = ").append(ability).append("\n")
                .append("云平台业务能力集掩码使用long型数字的数组表示的设备平台能力，数字的每个二进制位会表示一项能力").append("::").append("\n").append("cloudCapacity = ").append(cloudCapacity).append("\n")
                .append("设备用户名（Base64(AES256加密)）").append("::").append("\n").append("deviceUsername = ").append(deviceUsername).append("\n")
                .append("设备密码（Base64(AES256加密)）").append("::").append("\n").append("devicePassword = ").append(devicePassword).append("\n")
                .append("是否有新版本可以升级").append("::").append("\n").append("canBeUpgrade = ").append(canBeUpgrade).append("\n")
                .append("设备软件版本号").append("::").append("\n").append("version = ").append(version).append("\n")
                .append("加密模式，default表示默认加密模式, custom表示用户加密模式，用于设备上传云端录像、报警图片以及全景图等")
                .append("::")
                .append("\n")
                .append("encryptMode = ").append(encryptMode).append("\n")
                .append("设备接入类型，PaaS-表示Paas程序接入、Lorreno-表示乐橙非PaaS设备、Easy4IP表示Easy4IP程序设备、P2P表示P2P程序设备").append("::").append("\n").append("accessType = ").append(accessType).append("\n")
                .append("SD卡状态，empty-无SK卡，abnormal-异常，normal-正常，recovering-格式化中，").append("::").append("\n").append("sdcardStatus = ").append(sdcardStatus).append("\n")
                .append("视频通道的总数量（包含未接入的通道）").append("::").append("\n").append("channelNum = ").append(channelNum).append("\n")
                .append("报警输入通道的总数量").append("::").append("\n").append("alarmInChannels = ").append(alarmInChannels).append("\n")
                .append("报警输出通道的总数量").append("::").append("\n").append("alarmOutChannels = ").append(alarmOutChannels).append("\n")
                .append("设备最后一次离线的时间，时间格式yyyyMMddTHHmmssZ时间格式").append("::").append("\n").append("lastOfflineTime = ").append(lastOfflineTime).append("\n")
                .append("海外设备级别分享使用，国内不使用该字段：被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权（saas）,owner-自己绑定的设备").append("::")
                .append("\n").append("shareStatus = ").append(shareStatus).append("\n")
                .append("被分享和授权的权限功能列表（逗号隔开）（saas）,shareStatus字段为share，auth，shareAndAuth时关注该字段的值").append("::").append("\n").append("shareFunctions = ").append(shareFunctions).append("\n")
                .append("当前有无连接热点,exist-有,notExist-无").append("::").append("\n").append("wifiLinkEnable = ").append(this.wifiLinkEnable).append("\n")
                .append("WIFI名称,如TP-link").append("::").append("\n").append("wifiSsId = ").append(this.wifiSsId).append("\n")
                .append("强度,0最弱,5最强").append("::").append("\n").append("wifiIntensity = ").append(this.wifiIntensity).append("\n")
                .append("强度,单位为dbm").append("::").append("\n").append("wifiSigStrength = ").append(this.wifiSigStrength).append("\n")
                .append("供电类型,当type为空时,默认为battery类型").append("::").append("\n").append("electricType = ").append(this.electricType).append("\n")
                .append("电量百分比,取值范围0-100,-1设备无该电池").append("::").append("\n").append("electric = ").append(this.electric).append("\n")
                .append("碱性电池电量百分比,取值范围0-100,-1设备无该电池").append("::").append("\n").append("alkElec = ").append(this.alkElec).append("\n")
                .append("锂电池电量百分比,取值范围0-100,-1设备无该电池").append("::").append("\n").append("litElec = ").append(this.litElec).append("\n")
                .append("上报时间,yyyyMMddTHHmmss时间格式").append("::").append("\n").append("reportTime = ").append(this.reportTime).append("\n")
                .append("lock 类型").append("::").append("\n").append("door objectType = ").append(null != lockState ? lockState.objectType : " lockState null").append("\n")
                .append("lock 状态").append("::").append("\n").append("door state = ").append(null != lockState ? lockState.state : " lockState null").append("\n")
                .append("iot设备唯一标识码").append("::").append("\n").append("imei = ").append(imei).append("\n")
                .append("================客户端本地通道集合=================").append("::").append("\n")
                .append(getChannelsDetailInfoString(channels)).append("\n")
                .append("================服务获取到的通道集合=================").append("::").append("\n")
                .append(getChannelsDetailInfoString(netChannels)).append("\n")
                .append("================客户端本地配件集合=================").append(getApsDetailInfoString(aps)).append("\n")
                .append("================服务获取到的配件集合=================").append(getApsDetailInfoString(netAps)).append(" #END\n");
        return buffer.toString();
    }

    /**
     * Returns "" for null or empty input; otherwise joins each channel's own deviceInfoString with
     * no separator. It takes a Collection, so it accepts both the ForeignCollection and the plain
     * list.
     */
    private String getChannelsDetailInfoString(Collection<DHChannel> ChannelsList) {
        if (ChannelsList == null || ChannelsList.size() == 0) {
            return "";
        }
        StringBuilder Channelsbuffer = new StringBuilder("");
        for (DHChannel dhChannel : ChannelsList) {
            Channelsbuffer.append(dhChannel.deviceInfoString());
        }
        return Channelsbuffer.toString();
    }

    /**
     * Accessory counterpart of the channel helper, with the same empty and null handling.
     */
    private String getApsDetailInfoString(Collection<DHAp> ApsList) {
        if (ApsList == null || ApsList.size() == 0) {
            return "";
        }
        StringBuilder Apsbuffer = new StringBuilder("");
        for (DHAp dhAp : ApsList) {
            Apsbuffer.append(dhAp.deviceInfoString());
        }
        return Apsbuffer.toString();
    }

    /**
     * Description: 将功能字符串按","分割为数组
     *
     * @param ability
     * @return List<String>
     */
    private List<String> transferShareFunctionArrayByStr(String ability) {
        // Splits by the same rules as transferAbilityArrayByStr: never null, trailing empty items
        // dropped, inner empty items kept.
        List<String> functionArray = new ArrayList<>();

        if (TextUtils.isEmpty(ability)) {
            return functionArray;
        }
        String[] arrays = ability.split(",");
        Collections.addAll(functionArray, arrays);
        return functionArray;
    }

    /**
     * Description: 被分享的设备分享时，可分享的能力的集合。
     *
     * @return List<String>
     */
    public List<String> getShareFunctionArray() {
        // Parsed lazily like getAbilityArray; after a database load it is null until the first
        // call. Because setShareFunctions skips empty input, a non-empty shareFunctions and this
        // list keep their values through an empty setter call.
        if (shareFunctionArray == null) {
            shareFunctionArray = transferShareFunctionArrayByStr(this.shareFunctions);
        }
        return shareFunctionArray;
    }

    /**
     * Description: 被分享功能集合。
     *
     * @return String
     */
    public String getShareFunctions() {
        return shareFunctions;
    }

    /**
     * 设置被分享的功能列表,用逗号隔开
     *
     * @param functions
     */
    public void setShareFunctions(String functions) {
        // Null or empty input changes nothing; otherwise the string and its list cache are
        // replaced together.
        if (functions == null || functions.length() == 0) {
            // 数据异常
        } else {
            this.shareFunctions = functions;
            this.shareFunctionArray = transferShareFunctionArrayByStr(functions);
        }
    }

    public String getLastOfflineTime() {
        return lastOfflineTime;
    }

    public long getBindId() {
        return this.bindId;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public void setLastOfflineTime(String lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    /**
     * 被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权,owner-自己绑定的设备
     *
     * @return
     */
    public String getShareStatus() {
        return this.shareStatus;
    }

    /**
     * True only for "shareToOthers" in any case; null, "none" or other text give false.
     */
    public boolean hasSharedToOthers() {
        return ShareToOthersState.shareToOthers.name().equalsIgnoreCase(shareToOthers);
    }

    /**
     * share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权（saas）,owner-自己绑定的设备
     *
     * @param shareStatus
     */
    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareToOthers(String shareToOthers) {
        this.shareToOthers = shareToOthers;
    }

    public String getShareToOthers() {
        return this.shareToOthers;
    }

    /**
     * 唯一标识码
     *
     * @return
     */
    public String getImei() {
        return this.imei;
    }

    /**
     * 设置iot设备唯一标识码
     *
     * @param imei
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Compares deviceModelName, not catalog, with "BluetoothLock" exactly; TextUtils.equals
     * handles null without throwing.
     */
    public boolean isBleLock(){
    	return TextUtils.equals(this.deviceModelName, DeviceCatalog.BluetoothLock.name());
    }

    /**
     * 设备外部型号
     *
     * @return
     */
    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    /**
     * 获取展示用的设备型号
     *
     * @return
     */
    public String getModeShowName() {
        // Uses the internal model first, then the external model name, then "". E.g. an empty
        // deviceModel and a deviceModelName of "X1" give "X1"; if both are empty the result is "",
        // never null.
        if (!TextUtils.isEmpty(this.deviceModel)) {
            return this.deviceModel;
        }
        if (!TextUtils.isEmpty(this.deviceModelName)) {
            return this.deviceModelName;
        }
        return "";
    }

    public String getDeviceModelNameAlias() {
        return deviceModelNameAlias;
    }

    public void setDeviceModelNameAlias(String deviceModelNameAlias) {
        this.deviceModelNameAlias = deviceModelNameAlias;
    }

    /**
     * 设备用户名
     *
     * @return
     */
    public String getDeviceUsername() {
        return deviceUsername;
    }

    public void setDeviceUsername(String deviceUsername) {
        this.deviceUsername = deviceUsername;
    }

    /**
     * 设备密码
     *
     * @return
     */
    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    /**
     * Saved as one serialized blob through DataType.SERIALIZABLE, like lockState; in this class
     * only its getter and setter touch it.
     */
    @DatabaseField(columnName = DHDevice.COL_NETWORK_SIGNAL, dataType = DataType.SERIALIZABLE)
    private DHNetworkSignal networkSignal;

    @DatabaseField(columnName = DHDevice.COL_NETWORK_ACCESS_TYPE)
    private String networkAccessType;

    /**
     * Description: 存储最后一次离线的时间
     */
    @DatabaseField(columnName = DHDevice.COL_LAST_OFFLINE_TIME)
    private String lastOfflineTime;

    /**
     * Read by isPowerSavingMode as raw text.
     */
    @DatabaseField(columnName = DHDevice.COL_POWER_STATE)
    private String powerStatus;

    public DHNetworkSignal getNetworkSignal() {
        return networkSignal;
    }

    public void setNetworkSignal(DHNetworkSignal networkSignal) {
        this.networkSignal = networkSignal;
    }

    public String getWifiSsId() {
        return wifiSsId;
    }

    public String getWifiIntensity() {
        return wifiIntensity;
    }

    public String getWifiSigStrength() {
        return wifiSigStrength;
    }

    public void setWifiSsId(String wifiSsId) {
        this.wifiSsId = wifiSsId;
    }

    public void setWifiIntensity(String wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public void setWifiSigStrength(String wifiSigStrength) {
        this.wifiSigStrength = wifiSigStrength;
    }

    public void setWifiLinkEnable(String wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    public String getWifiLinkEnable() {
        return wifiLinkEnable;
    }

    /**
     * 连接方式
     *
     * @return
     */
    public String getNetworkAccessType() {
        return networkAccessType;
    }

    public void setNetworkAccessType(String networkAccessType) {
        this.networkAccessType = networkAccessType;
    }

    public String getElectricType() {
        return electricType;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    public String getAlkElec() {
        return alkElec;
    }

    public void setAlkElec(String alkElec) {
        this.alkElec = alkElec;
    }

    public String getLitElec() {
        return this.litElec;
    }

    public void setLitElec(String litElec) {
        this.litElec = litElec;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * Stored as text; getMaxRecordNum converts it on each read.
     */
    @DatabaseField(columnName = DHDevice.COL_MAX_RECORD_NUM)
    private String maxRecordNum;

    /**
     * 获取最大录像个数,默认返回0 谨慎使用
     *
     * @return
     */
    public int getMaxRecordNum() {
        // Returns 0 when maxRecordNum is null, empty or not an integer, so a missing value and a
        // real zero look the same. E.g. "8" gives 8, while "abc" is logged and gives 0.
        int item = 0;
        if (TextUtils.isEmpty(maxRecordNum))
            return item;
        try {
            item = Integer.parseInt(maxRecordNum);
        } catch (NumberFormatException ex) {
            LogUtils.log("29217","getMaxRecordNum(DHDevice.java:784)------->>"+maxRecordNum);
        }
        return item;
    }

    public void setMaxRecordNum(String maxRecordNum) {
        this.maxRecordNum = maxRecordNum;
    }

    /**
     * 锁状态
     *
     * @return
     */
    public DHDoorLockState getLockState() {
        return lockState;
    }

    public void setLockState(DHDoorLockState lockState) {
        this.lockState = lockState;
    }

    public boolean isShare() {
        // A non-empty shareStatus decides on its own: anything other than "owner" in any case,
        // including "share", "auth" and "shareAndAuth", counts as shared.
        if(!TextUtils.isEmpty(shareStatus)){
            return !ShareStatus.owner.name().equalsIgnoreCase(shareStatus);
        }else{
            // Without a shareStatus, the first accessory's flag decides, then the first channel's.
            // These getters may fill netAps and netChannels from the stored collections as a side
            // effect.
            if(this.getAps() != null && this.getAps().size()>0){
                return this.getAps().get(0).isShared();
            }else{
                if(this.getChannels() != null && this.getChannels().size()>0){
                    return this.getChannels().get(0).isShared();
                }
            }
        }
        // Reached when shareStatus is empty and the device has neither accessories nor channels.
        return false;
    }

    public boolean isPowerSavingMode() {

        // The null check keeps DeviceChecks from ever being called with null. "4" is matched as
        // exact text, so " 4" or "04" count only if DeviceChecks.isSStintModel accepts them.
        return this.powerStatus != null &&
                (TextUtils.equals(this.powerStatus, "4") || DeviceChecks.isSStintModel(this.powerStatus));
    }

    public void setGrayFlag(String grayFlag) {
        this.grayFlag = grayFlag;
    }

    public String getGrayFlag() {
        return grayFlag;
    }

    public UpgradePopInfo getUpgradePopInfo() {
        return upgradePopInfo;
    }

    public void setUpgradePopInfo(UpgradePopInfo upgradePopInfo) {
        this.upgradePopInfo = upgradePopInfo;
    }

    @DatabaseField(columnName = DHDevice.COL_GRAY_FLAG)
    private String grayFlag;

    /**
     * 升级弹框信息
     */
    @DatabaseField(columnName = DHDevice.COL_UPGRADE_POP_INFO, dataType = DataType.SERIALIZABLE)
    private UpgradePopInfo upgradePopInfo;

    public String getCloudCapacity() {
        return cloudCapacity;
    }

    public void setCloudCapacity(String cloudCapacity) {
        this.cloudCapacity = cloudCapacity;
    }

    public boolean hasCloudCapacity(int offset_right) {
        try {
            // cloudCapacity is parsed as a decimal long; null or non-numeric text throws, the
            // exception is printed, and the method returns false.
            long capacity = Long.parseLong(cloudCapacity);
            // offset_right is a bit position counted from 1 at the lowest bit. E.g. "5" is binary
            // 101: offset 1 shifts by 0 and gives true, offset 2 shifts 5 down to 2 and gives
            // false, offset 3 gives true. Java masks a long shift distance to six bits, so offset
            // 0 shifts by 63 and tests the top bit.
            return (((capacity >> (offset_right - 1)) & 1) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 音量调节的音量归属
     */
    public enum SoundVolumeType {
        decible, // 分贝
        playsound, // 播放音量
        siren // 警笛音量
    }

    /**
     * 声音播报功能
     */
    public enum SpeechState {
        Unknown,
        Open,
        Close
    }
}
