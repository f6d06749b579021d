/*
 * Fetches the current cloud-storage strategy for many devices in one call. The caller appends one
 * DeviceListElement per device to data.deviceList, each naming the product, the device and
 * comma-separated channel ids. build sends the list as Gson JSON with its own fixed code. The
 * Response returns one DeviceStoragesElement for each entry in the reply, with record switch,
 * status, expiry, type and renewal.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Device云存储 current策略批量查询接口
 */
public class DeviceCloudCurrentStorageStrategyBatchGet extends SaasApiRequest {
	public DeviceCloudCurrentStorageStrategyBatchGet() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("strategy.storage.DeviceCloudCurrentStorageStrategyBatchGet", gson.toJson(this.data), "163946");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		/**
		 * Each entry carries its own deviceId and channelId to identify what it describes; an
		 * absent key leaves the list empty.
		 */
		public List<DeviceStoragesElement> deviceStorages = new ArrayList<DeviceStoragesElement>();

		static public class DeviceStoragesElement {
			/** 录制开关状态 */
			public String recordSwitchStatus;
			/** 策略状态 */
			public String storageStrategyStatus;
			/** 策略到期时间 */
			public String storageStrategyExpireTime;
			/** 云storage策略类型 */
			public String storageStrategyType;
			/** 设备id */
			public String deviceId;
			/** product_id */
			public String productId;
			/** 类型，IPC,WIFIBOX,ISP */
			public String classType;
			/** 通道id */
			public String channelId;
			/** 是否自动续费 */
			public String autoRenewalStatus;
		}
	}

	static public class RequestData {
		/**
		 * Starts empty, so a build without entries sends an empty deviceList array. For example,
		 * channelId "1,2" names two channels of one device in a single entry.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

		static public class DeviceListElement {
			/** 产品id IPC、WIFIBOX、ISP */
			public String productId;
			/** 设备 ID */
			public String deviceId;
			/** 通道id，多个使用逗号分割 */
			public String channelId;
		}
	}

	public RequestData data;
}
