/*
 * Sends deviceId, apId, apName and toDevice as ag.operate.ModifyAPDevice. The reply maps onto a
 * ResponseData whose only field is _nouse.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 修改AP设备 ag.operate.ModifyAPDevice
 */
public class ModifyAPDevice extends SaasApiRequest {
	public RequestData data;

	public ModifyAPDevice() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		// Only non-null fields are written, so a request with just deviceId, apId and apName set
		// carries no toDevice key at all.
		return buildSaasApi("ag.operate.ModifyAPDevice", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public String apName;
		public String toDevice;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A JsonParseException here is printed, not rethrown, so callers find data still
				// null on a new Response.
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
