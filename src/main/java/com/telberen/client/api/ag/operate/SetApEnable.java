/*
 * Sends deviceId, apId, enable and type as ag.operate.SetApEnable. The reply carries nothing
 * beyond the _nouse field.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置AP开关 ag.operate.SetApEnable
 */
public class SetApEnable extends SaasApiRequest {
	public RequestData data;

	public SetApEnable() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		return buildSaasApi("ag.operate.SetApEnable", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		/**
		 * A String, as in GetApEnable's reply, so a value read there can be sent back unchanged;
		 * it is written as a JSON string, not a boolean.
		 */
		public String enable;
		public String type;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// Only a key named _nouse is read; Gson ignores any other keys in the reply.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public int _nouse;
	}

}
