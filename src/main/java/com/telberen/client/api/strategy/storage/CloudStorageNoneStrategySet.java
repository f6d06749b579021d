/*
 * Sets an empty cloud-storage strategy for a device, given project, device model and device id.
 * build sends these as Gson JSON with its own fixed code, and the Response maps the reply onto a
 * ResponseData holding only _nouse.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置云存储空策略接口
 */
public class CloudStorageNoneStrategySet extends SaasApiRequest {
	public CloudStorageNoneStrategySet() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// Any of the three fields left null is left out of the JSON rather than sent as null.
		return buildSaasApi("strategy.storage.CloudStorageNoneStrategySet", gson.toJson(this.data), "21458");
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
		public int _nouse;
	}

	static public class RequestData {
		/** 项目 */
		public String project;
		/** 设备型号 */
		public String deviceModel;
		/** 设备id */
		public String deviceId;
	}

	public RequestData data;
}
