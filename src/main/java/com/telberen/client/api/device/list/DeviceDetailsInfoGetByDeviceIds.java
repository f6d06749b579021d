/*
 * Prepares a call to the SaaS method device.list.DeviceDetailsInfoGetByDeviceIds and maps its
 * reply. The caller fills data.deviceList with one entry per device, each with optional AP and
 * channel id lists. build() turns data into JSON with Gson and passes that text, the method name
 * and a fixed constant to buildSaasApi, returning its result. createResponse() hands back a
 * Response whose parseData maps the reply JSONObject onto ResponseData, where each device carries
 * network, battery and Wi-Fi state plus its channels and APs.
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
 * 获取设备网关/摄像头/AP的实时状态
 ***/
public class DeviceDetailsInfoGetByDeviceIds extends SaasApiRequest {
	public static class RequestData {
		/**
		 * One queried device. With Gson defaults a null deviceId is dropped from the JSON while
		 * the pre-built lists still go out, so an entry with only deviceId "X" serializes as
		 * {"deviceId":"X","apList":[],"channelList":[]}.
		 */
		public static class DeviceListElement {
			public String deviceId;// 设备序列号
			public List<String> apList = new ArrayList<String>();// AP序列号
			public List<String> channelList = new ArrayList<String>();// 码流ID
		}

		/**
		 * Left empty, the whole request body becomes {"deviceList":[]}.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备列表
	}

	/**
	 * Read only when build() runs; changes made afterwards are not in the JSON that call produced.
	 */
	public RequestData data = new RequestData();// TelberenReps里的data

	@Override
	public boolean build() {
		// A new Gson is made on every call, and the boolean from buildSaasApi is returned
		// unchanged.
		return buildSaasApi("device.list.DeviceDetailsInfoGetByDeviceIds",
				new Gson().toJson(this.data), "3421");
	}


	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	/**
	 * Gson maps reply keys to these fields by exact name (for example HDImage), with no renaming.
	 * These classes keep their default constructors, so a key absent from the reply leaves the
	 * field's initial value: nested state objects and lists start non-null and empty.
	 */
	public static class ResponseData {
		public static class DeviceListElement {
			public static class NetworkSignal {

				public String intensity;
				public String reportTime;// "1504165810"
				/**
				 * Stored as text: Gson reads a JSON number such as -52 into this String as "-52",
				 * so parse it before doing arithmetic.
				 */
				public String sigStrength;// -52
				public String type;// 1

			}

			public NetworkSignal networkSignal = new NetworkSignal();

			public static class ElectricState {

				public String alkElec;// 0
				public String electric;// 0
				public String litElec;// 0
				public String reportTime;// "1504165810"
				public String type;// 3
			}

			/**
			 * Device-level battery state. ChannelsElement has its own ElectricState type with the
			 * same fields, filled from the channel's object rather than this one.
			 */
			public ElectricState electricState = new ElectricState();

			public static class ChannelsElement {
				// 状态数据
				public static class WifiState {
					public String intensity;
					public String linkEnable;// 1
					public String reportTime;// "1504572284"
					public String sigStrength;// -54
					public String ssId;// "HSV30-DEV7777-lng"
				}

				public WifiState wifiState = new WifiState();
				public String remindStatus;// 0
				public String ability;// 0
				public String shareFunctions;// 2
				// 状态数据
				public static class ElectricState {
					public String alkElec;// 0
					public String electric;// 0
					public String litElec;// 0
					public String reportTime;// "1504165810"
					public String type;// 3
				}

				public ElectricState electricState = new ElectricState();
				public String canBeUpgrade;// 1
				public String channelCode;// 22
				public String shareRemark;// ""
				public String shareStatus;// 0
				public String channelName;// "abc"
				public String lastOffLineTime;// "1504165960"
				public String cameraStatus;// 1
				public String status;
				public String channelId;// "X46F37725_0"
				public String shareToOthers;// 0
				public String deviceModel;// "HS213-H01-DEV2"
				public String picUrl;// ""
				public String picType;// 1
				public String cloudRecordSwitch;// 0
				public String storageStrategyExpireTime;// "0"
				public String storageStrategyStatus;// 0
				public String humanStrategyStatus;// 0
				public String humanStrategyExpireTime;// "0"
			}

			/**
			 * One element per channel object in the reply; an absent channels key leaves this list
			 * empty.
			 */
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			public static class AplistElement {
				public static class ApState {
					public String electric;// 100
					public String doormagnetic;// 0
					public String reportTime;// "1504165810"
					public String sigIntensity;// 32
				}

				public ApState apState = new ApState();
				public String apName;// "30"
				public String apStatus;// 1
				public String apEnable;// 1
				public String shareFunctions;// 10
				public String apImageURI;// ""
				public String shareStatus;// 0
				public String apCapacity;// 11
				public String shareToOthers;// 0
				public String ioType;
				public String apType;
				public String apId;// "12345"
				public String canBeUpgrade;// 1
				public String apModelName;// "2"
				public String apVersion;// "V200R001C00B025SP01_HSV30-DEM-TSL5811"
				public String apModel;// "HSV30-DEM-TSL"
			}

			public List<AplistElement> aplist = new ArrayList<AplistElement>();
			public String upnp;// 1
			public String httpPort;// 9741
			public String port;// 7539
			public String deviceModelNameAlias;
			public String name;// "HS213-H01-DEV2"
			public String devicePassword;
			public String accessType;// 0
			public String mac;// ""
			public String deviceModel;// "HS213-H01-DEV2"
			public String deviceModelName;// "HS213-H01-DEV2"
			public String alarmInChannels;// 1
			public String alarmOutChannels;// 1
			// 默认状态数据
			public static class WifiState {
				public String intensity;
				public String linkEnable;// 1
				public String reportTime;// "1504572284"
				public String sigStrength;// -54
				public String ssId;// "HSV30-DEV7777-lng"
			}

			public WifiState wifiState = new WifiState();
			public String powerStatus;// "100"
			public String brand;
			public String lockState;// 1
			public String networkAccessType;// 1
			public String lockStateObject;// 1
			public String streamEntryAddr;// ""
			public String delayTime;// -1
			public String ability;// 0
			public String wifiTransferModel;
			public String deviceUsername;// "admin"
			public String shareFunctions;// 0
			public String shareRemark;
			public String shareStatus;// 0
			public String sceneMode;// 0
			public String deviceId;// "X46F37725"
			public String shareToOthers;// 0
			public String status;// 1
			public String deviceIp;// ""
			public String channelNum;// 1
			public String sdcardStatus;// 3
			public String deviceInnerIp;// "10.69.69.6"
			public String canBeUpgrade;// 1
			public String lastOffLineTime;// "1504165960"
			public String salt;
			public String sdcardErrorCode;// 0
			public String version;// "V200R001C01SPC070B012"
			public String catalog;// 12541
			public String imei;// ""
			public String vendor;

			public String tlsEnable;
			public String tlsPrivatePort;
			public String rtspPort;
			/**
			 * Each array element must be a number or numeric string for Gson to read it as Long;
			 * anything else makes fromJson throw.
			 */
			public List<Long> cloudCapacity = new ArrayList<Long>();

			public String baseLine;
			public String privateMediaPort;
			public String encryptMode;
			public String HDImage;

		}

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 序列号列表
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject o) {
			Gson gson = new Gson();
			try {
				// The org.json object is written back to text and re-read by Gson, so its
				// top-level keys must line up with ResponseData, for example "deviceList".
				this.data = gson.fromJson(o.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// Only the stack trace is printed. data keeps its prior value, which is null on a
				// fresh Response, so callers should check it before use.
				e.printStackTrace();
			}
		}

	}
}
