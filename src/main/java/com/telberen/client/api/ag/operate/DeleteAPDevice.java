/*
 * Sends deviceId and apId as ag.operate.DeleteAPDevice and maps the reply onto a ResponseData
 * whose only field is the int _nouse.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除AP设备 ag.operate.DeleteAPDevice
 */
public class DeleteAPDevice extends SaasApiRequest {
	public RequestData data;

	public DeleteAPDevice() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		// With neither id set, Gson omits both null Strings and the request body is the empty
		// object {}.
		return buildSaasApi("ag.operate.DeleteAPDevice", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * Gson sets _nouse only when the reply has a key of that exact name; otherwise it stays 0.
		 */
		public int _nouse;
	}

}
