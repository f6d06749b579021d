/*
 * Sends deviceId and apId as ag.operate.GetAddApResult. It maps the reply onto a flat ResponseData
 * holding the AP's model, name, type, status, version, capacity and related fields.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetAddApResult extends SaasApiRequest{
	public RequestData data;
	
	public GetAddApResult() {
		this.data = new RequestData();
	}
	@Override
	public boolean build() {
		return buildSaasApi("ag.operate.GetAddApResult", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String apId;
		public String deviceId;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// Gson reads JSON numbers into ioType and apStatus; a non-numeric value for either
				// makes fromJson throw a JsonParseException subtype, and the catch leaves data
				// unset.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String apEnable;
		public String apModel;
		public String apName;
		public String apType;
		public String apModelName;
		public int ioType;
		public int apStatus;
		public String apVersion;
		public String apCapacity;
		/**
		 * When a key is absent from the reply, isExist reads false and the int fields read 0, so
		 * those defaults cannot be told apart from real values.
		 */
		public boolean isExist;
	}

}
