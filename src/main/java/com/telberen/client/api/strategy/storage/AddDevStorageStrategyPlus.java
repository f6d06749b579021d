/*
 * Adds a device storage strategy for one channel. build serializes deviceId, channelId, the begin
 * and end times and recordSave with Gson and passes them to buildSaasApi, and the Response maps
 * the reply onto a ResponseData holding only _nouse.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 添加设备存储策略接口
 */
public class AddDevStorageStrategyPlus extends SaasApiRequest {
	public AddDevStorageStrategyPlus() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("strategy.storage.AddDevStorageStrategyPlus", gson.toJson(this.data), "3421");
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
		 * Stays 0 unless the reply carries a key named _nouse, since Gson matches keys to fields
		 * by name.
		 */
		public int _nouse;
	}

	/**
	 * All five fields are Strings, so times and day counts go out as JSON strings exactly as set.
	 */
	static public class RequestData {
		/** 设备ID */
		public String deviceId;
		/** 通道ID */
		public String channelId;
		/** 开始时间 */
		public String beginTime;
		/** 结束时间 */
		public String endTime;
		/** 录像保存天数 */
		public String recordSave;
	}

	public RequestData data;
}
