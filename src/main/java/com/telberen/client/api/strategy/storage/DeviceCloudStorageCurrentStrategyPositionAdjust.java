/*
 * Adjusts the position of the current cloud-storage strategy relative to a waiting one on a device
 * channel. build sends the two strategy list ids with deviceId and channelId as Gson JSON, and the
 * Response reads back a result string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备云存储Current策略位置调整接口
 */
public class DeviceCloudStorageCurrentStrategyPositionAdjust extends SaasApiRequest {
	public DeviceCloudStorageCurrentStrategyPositionAdjust() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// All four fields are Strings, so one left null is omitted from the JSON rather than sent
		// as null.
		return buildSaasApi("strategy.storage.DeviceCloudStorageCurrentStrategyPositionAdjust", gson.toJson(this.data), "3421");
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
				// On a parse error data stays null.
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		public String result;
	}

	static public class RequestData {
		/** current策略的ID */
		public String currentDeviceStrategyListId;
		/** wait的策略id */
		public String waitDeviceStrategyListId;
		/** 设备ID */
		public String deviceId;
		/** 通道ID */
		public String channelId;
	}

	public RequestData data;
}
