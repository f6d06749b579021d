/*
 * Creates a cloud-storage strategy for one device channel from stream type, service days,
 * record-save days, strategy id and strategy type. build sends these as Gson JSON, and the
 * Response keeps only _nouse from the reply.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 创建云存储策略接口
 */
public class CreateCloudStorageStrategy extends SaasApiRequest {
	public CreateCloudStorageStrategy() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// All seven request fields are Strings, so unset ones are dropped from the JSON and day
		// counts go out as quoted text, such as "30".
		return buildSaasApi("strategy.storage.CreateCloudStorageStrategy", gson.toJson(this.data), "3421");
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
				// A malformed reply leaves data null.
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		public int _nouse;
	}

	static public class RequestData {
		/** 设备ID */
		public String deviceId;
		/** 通道ID */
		public String channelId;
		/** 纯日志方式：RECORD 高清录像 ：HD_VIDEO 流畅录像：SMOOTH_VIDEO */
		public String streamType;
		/** 服务天数 */
		public String serviceTime;
		/** 录像保存天数 */
		public String recordSaveDays;
		/** 策略 Id ,需要当前时间到服务天数的可用 */
		public String strategyId;
		/** 策略类型 */
		public String strategyType;
	}

	public RequestData data;
}
