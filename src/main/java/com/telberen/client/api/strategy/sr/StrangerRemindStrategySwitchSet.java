/*
 * Sets the stranger-reminder switch for one device channel: build sends the three String fields of
 * data as Gson JSON, and the Response keeps the reply's result string.
 */
package com.telberen.client.api.strategy.sr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 陌生人提醒策略开关设置接口
 */
public class StrangerRemindStrategySwitchSet extends SaasApiRequest {
	public StrangerRemindStrategySwitchSet() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// Only fields set before this call reach the JSON, and null ones are omitted.
		return buildSaasApi("strategy.sr.StrangerRemindStrategySwitchSet", gson.toJson(this.data), "3421");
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
				// A malformed reply only prints its trace, so data stays null on a fresh Response.
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		public String result;
	}

	static public class RequestData {
		/** 设备id */
		public String deviceId;
		/** 通道id */
		public String channelId;
		/** 开关状态 */
		public String switchStatus;
	}

	public RequestData data;
}
