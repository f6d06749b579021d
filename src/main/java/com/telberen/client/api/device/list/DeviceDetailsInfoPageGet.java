/*
 * Prepares a paged call to the SaaS method device.list.DeviceDetailsInfoPageGet and maps its
 * reply. The caller sets the paging and filter values in data; build() serializes data with Gson
 * and hands the JSON, the method name and a fixed constant to buildSaasApi. The Response from
 * createResponse() maps the reply JSONObject in parseData onto ResponseData. That is a device list
 * in which each device holds Wi-Fi, battery and network-signal state, an upgrade prompt, its APs
 * and its channels; each channel in turn holds switches, resolutions and value-added-service
 * rights.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分页获取设备详细信息
 * 
 */
public class DeviceDetailsInfoPageGet extends SaasApiRequest {
	/**
	 * bindId and limit are primitives, so Gson always writes them, as 0 when unset; the String
	 * fields are dropped while null. Setting only limit = 20 sends {"bindId":0,"limit":20}.
	 */
	public static class RequestData {
		public long bindId; // 从0开始
		public int limit;// 限制数
		public String type;// 0-所有设备 1-摄像头/AP 2-网关 3-门锁

		public String needApInfo;// 需要Ap信息
	}

	public RequestData data = new RequestData();// TelberenReps里面的data

	@Override
	public boolean build() {
		// The JSON is built from data at this moment by a new Gson, and the boolean from
		// buildSaasApi is passed back as is.
		return buildSaasApi("device.list.DeviceDetailsInfoPageGet",
				new Gson().toJson(this.data), "111686");
	}


	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	/**
	 * Reply keys bind to fields by exact name. Because these classes keep their default
	 * constructors, a key missing from the reply leaves the field's initializer in place, so
	 * nested objects and lists are empty instead of null.
	 */
	public static class ResponseData {
		public static class DeviceListElement {
			/**
			 * Read from a JSON number into a long; a missing key leaves 0.
			 */
			public long bindId;// 显示ID
			public String ownerId;// 用户ID
			public String salt;// hash密码盐值
			public String streamEntryAddr;// 视频分享流入口地址
			public String workMode;// 工作模式
			// 默认状态数据
			public static class WifiState {
				public String linkEnable;// 1
				public String reportTime;// "1504572284"
				public String sigStrength;// -54
				public String ssId;// "HSV30-DEV7777-lng"
				public String intensity;
				public String isRepeater;// 是否wifi中继
			}

			/**
			 * Device-level Wi-Fi state. It is a different type from the channel-level WifiState,
			 * which has no isRepeater field.
			 */
			public WifiState wifiState = new WifiState();

			// 默认状态数据
			public static class ElectricState {
				public String type;// 电量类型
				public String electric;// 电量
				public String litElec;// 锂电
				public String reportTime;
				public String alkElec;// 碱电（仅有六节干电池电池）
			}

			public ElectricState electricState = new ElectricState();
			public static class AplistElement {
				public static class ApState {
					public String electric;// 100
					public String doormagnetic;// 0
					public String reportTime;// "1504165810"
					public String sigIntensity;// 32
				}

				public ApState apState = new ApState();
				public String apName;// "30"
				public String apModelName;// "2"
				public String apStatus;// 1
				public String apEnable;// 1
				public String shareFunctions;// 10
				public String apImageURI;// ""
				public String shareStatus;// 0
				public String apCapacity;// 11
				public String shareToOthers;// 0
				public String ioType;// 门锁ap 门锁类型 0/8 常闭/常开
				public String apType; // ap类型
				public String apId;// "12345"
				public String canBeUpgrade;// 1
				public String apVersion;// "V200R001C00B025SP01_HSV30-DEM-TSL5811"
				public String apModel;// "HSV30-DEM-TSL"

				/**
				 * Holds however many numbers the reply sends, in reply order. A non-numeric
				 * element makes the whole parse fail.
				 */
				public List<Long> apCloudCapacity = new ArrayList<>();// ap云存储容量[云存储(必选),人体检测(必选),加密播放(可选)]

			}

			public List<AplistElement> aplist = new ArrayList<AplistElement>();
			public String shareRemark;
			public String sceneMode;// 0
			public String deviceId;// "X46F37725"
			public String status;// 1
			public String deviceIp;// ""
			public String channelNum;// 1
			/**
			 * Declared int here, so the reply must carry a number or numeric string; any other
			 * value makes fromJson throw, and parseData then discards the entire reply. A missing
			 * key gives 0.
			 */
			public int privateMediaPort;// 私有媒体端 口
			public String deviceModel;// "HS213-H01-DEV2"
			public String deviceModelName;// "HS213-H01-DEV2"
			public String deviceModelNameAlias;
			public String alarmInChannels;// 1
			public String alarmOutChannels;// 1

			public String imei;// IMEI编码
			public String networkAccessType;// 网络访问方式
			/**
			 * A missing key reads as false.
			 */
			public boolean grayFlag;// true：灰度用户/灰度设备，可以升级到灰度版本
			public String productId;// 产品标识

			public String delayTime;// 延时放大时间
			public String name;// 设备昵称
			public String deviceInnerIp;// 内网IP
			public String canBeUpgrade;// 设备版本是否比最新版本旧(1:是 0:否)
			public String lastOffLineTime;// "1504165960"
			public String powerStatus;// 电池电量

			public String shareStatus;// 0
			public String accessType;// 设备网络类型 0–有线，1–无线 2-4G 3-Nb 4-WiFi中继, 5-560Wifi, 6-4G中继
			public String mac;// 设备MAC地址

			public String lockState;// 1
			public String lockStateObject;// 1
			public String brand;

			/**
			 * wifiTransferModel and wifiTransferMode below are separate JSON keys, and each is
			 * filled only from its own key.
			 */
			public String wifiTransferModel;
			public String wifiTransferMode; // wifi 接入方式，
			// "" 一次配对
			// "0" 一次配对
			// "1" 可选无线/有线配单
			// "2" 可选3g/4g/wifi中继配单
			// "3" 可选无线中继配对

			public String wifiConfigMode;// wifi 配置模式
			// "0" 可选Brige(扫描热点)
			// "1" 可选airpair
			// "2" AccessPoint(扫描二维码)
			public String devicePassword;

			public String ability;// 0
			public String deviceUsername;// "admin"
			public String shareFunctions;// 0
			public String shareToOthers;// 0
			public String sdcardStatus;// 3
			public String port;// 7539
			public String upnp;// 1
			public String httpPort;// 9741
			public String sdcardErrorCode;// 0
			public String version;// "V200R001C01SPC070B012"
			public String catalog;// 12541
			public String vendor;
			public String baseLine;// 升级类型：
			// "1":fullpackge 全量
			// "2":iSoftpackage增量
			public String encryptMode;// : 视频加密：0/1-未加密，2-加密
			public String HDImage;// 带有HD标识的图片
			public String maxRecordNum;

			/**
			 * Starts as an empty UpgradePopInfo, so it is non-null even when the reply has no
			 * upgradePopInfo key.
			 */
			public UpgradePopInfo upgradePopInfo = new UpgradePopInfo();

			public List<Long> cloudCapacity = new ArrayList<Long>();
			public String modify;// 是否支持参数修改(1是，0否)
			public String replayMultiple;// 加速回放倍数(多选)
			public String tlsEnable;
			public String tlsPrivatePort;
			/**
			 * createTime is read as a long and updateTime as text, so the two fields need
			 * different handling.
			 */
			public long createTime;
			public String updateTime;
			public String latitude;// 纬度
			public String longitude;// 经度
			public String rtspPort;
			public static class NetworkSignal {
				/** 根据type来定义*/
				public String intensity;// 信号强度
				public String type;// "1" 信号类型 1:wifi 2:3g
				public String sigStrength;// -54
				public String reportTime;// "1504573284"
			}

			public NetworkSignal networkSignal = new NetworkSignal();

			public static class UpgradePopInfo {
				public String upgradePopInterval;// 升级提示的间隔 0:提示一次，1：提示一次,2 提示如果弹出提示再次进入App提示
				public String popTitle;
				public String popContent;
			}

			/**
			 * One element per channel object. sceneMode, deviceModel and the state objects here
			 * come from the channel's own JSON, independent of the same-named device fields.
			 */
			public static class ChannelsElement {
				public String channelId;// "X46F37725_0"
				public String channelName;// "abc"
				public String channelCode;// 22
				/**
				 * Read as an int. An absent key gives 0, which cannot be told apart from a real
				 * value of 0.
				 */
				public int remainDays;

				public String autoRenewalStatus;// 0：使用中；1：已过期或承载服务未购买；2：到期未续费；3：续费失败；4：续费成功（待处理）
				public String deviceId;// 主设备Id
				public String encryptStrategyExpireTime;// 加密播放失效时间
				public String encryptStrategyStatus;// 0:已过期;1：在使用期限内
				public String encryptStrategySwitch;// 1：开启，0：关闭
				public String sceneMode;// "0" 工作模式 0-正常模式           1-绿色节能模式
				public static class SwitchListElement {
					public boolean enable;// 开关是否打开
					public String type;// 开关类型 1 红外 2 信号灯 3 移动详情 4 音乐 9 夜视 10 低功耗
				}

				/**
				 * Keeps the reply's order. Several entries with the same type are all kept, and
				 * nothing merges them.
				 */
				public List<SwitchListElement> switchList = new ArrayList<SwitchListElement>();// 通道设置开关列表

				// 默认状态数据
				public static class WifiState {
					public String linkEnable;// 1
					public String reportTime;// "1504572284"
					public String sigStrength;// -54
					public String ssId;// "HSV30-DEV7777-lng"
					public String intensity;
				}

				public WifiState wifiState = new WifiState();

				// 默认状态数据
				public static class ElectricState {
					public String type;// 电量类型
					public String electric;// 电量
					public String litElec;// 锂电
					public String reportTime;
					public String alkElec;// 碱电（仅有六节干电池电池）
				}

				public ElectricState electricState = new ElectricState();

				public static class ResolutionsElement{
					public String name;//HD
					public int streamType;//0
					public int imageSize;//2
				}

				/**
				 * Empty when the reply lists no resolutions; streamType and imageSize in each
				 * entry must be numbers.
				 */
				public List<ResolutionsElement> resolutions = new ArrayList<>();
				public static class VasRights{
					public static class VasSupportRightsElement{
						public String rightPic;
						public String imouProtectGrade;
						public String isCurrentSupport;
						public String rightName;
						public String rightType;
					}
					public String endTime;
					public String channelNameIcon;
					public List<VasSupportRightsElement> vasSupportRights = new ArrayList<>();
					public String supportVasType;
					public String startTime;
					public String isBindByOthers;
					public String autoRenewalStatus;
					public String vasCurrentStatus;
					public String vasCurrentType;
					public String cloudRecordSwitch;
					public String imouProtectIcon;
					public String currentImouProtectGrade;
				}

				/**
				 * Starts empty, with an empty vasSupportRights list, when the reply has no
				 * vasRights key.
				 */
				public VasRights vasRights = new VasRights();
				public String shareRemark;
				public String shareStatus;// 0
				public String status;// 0
				public String shareFunctions;// 2
				public String shareToOthers;// 0
				public String remindStatus;

				public String ability;// 0
				public String deviceModel;// "HS213-H01-DEV2"
				public String canBeUpgrade;// 1

				public String lastOffLineTime;// "1504165960"
				public String cameraStatus;// 1
				public String picUrl;// ""
				public String picType;// 1
				public String cloudRecordSwitch;// 0
				public String storageStrategyExpireTime;// "0"
				public String storageStrategyStatus;// 0
				public String humanStrategyStatus;// 0
				public String humanStrategyExpireTime;// "0"

			}

			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
		}

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备列表
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject o) {
			Gson gson = new Gson();
			try {
				// The JSONObject is re-serialized to text and parsed by Gson in one pass, so a
				// type mismatch anywhere in the nested device tree throws here.
				this.data = gson.fromJson(o.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// Failures only print. data stays null on a fresh Response, so check it before
				// reading deviceList.
				e.printStackTrace();
			}
		}

	}
}
