/*
 * Sends ag.operate.AddAPDevice. Callers fill the public data fields, then build() serialises them
 * with Gson and passes the JSON and method name to buildSaasApi. createResponse() yields a
 * Response that uses Gson to map the reply onto ResponseData.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddAPDevice extends SaasApiRequest{
	public RequestData data;
	
	public AddAPDevice() {
		this.data = new RequestData();
	}
	@Override
	public boolean build() {
		// data is serialised at this moment, so fields changed after build() returns are not sent,
		// and String fields left null are dropped from the JSON.
		return buildSaasApi("ag.operate.AddAPDevice", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String apModel;
		public String apType;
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
		public int _nouse;
	}

}
