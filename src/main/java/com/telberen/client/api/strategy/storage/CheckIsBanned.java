/*
 * Asks whether a device is banned. build sends productId and deviceId as Gson JSON with its own
 * fixed code, and the Response reads isBanned back as a string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备是否禁用查询接口
 */
public class CheckIsBanned extends SaasApiRequest {
	public CheckIsBanned() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("strategy.storage.CheckIsBanned", gson.toJson(this.data), "85359");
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
		/**
		 * Held as a String, so a JSON boolean or number arrives as its text; for example, true
		 * becomes "true".
		 */
		public String isBanned;
	}

	static public class RequestData {
		public String productId;
		public String deviceId;
	}

	public RequestData data;
}
