/*
 * Sends deviceId, apId and type as ag.operate.GetApEnable and reads back a single enable string
 * from the reply.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取AP开关状态 ag.operate.GetApEnable
 */
public class GetApEnable extends SaasApiRequest {
	public RequestData data;

	public GetApEnable() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		return buildSaasApi("ag.operate.GetApEnable", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public String type;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// enable is a String, so Gson still accepts a JSON boolean or number in the reply
				// and stores its text, such as "true".
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * Stays null when the reply has no enable key.
		 */
		public String enable;
	}

}
