/*
 * Builds the things.control.SetGear call from five request fields that Gson serializes when build
 * runs. The reply is parsed into a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetGear extends SaasApiRequest {
	public static class RequestData {
		public String chan;
		public String deviceId;
		public String sn;
		public String type;
		/**
		 * value is an int and is always written, as 0 if never assigned. Any of chan, deviceId, sn
		 * or type left null is omitted from the JSON.
		 */
		public int value;
	}
	public static class ResponseData {
		public int _nouse;
	}
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// Keys in the reply that have no matching field are ignored, and a missing _nouse
				// reads as 0.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.SetGear", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
