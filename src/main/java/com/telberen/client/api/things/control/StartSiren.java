/*
 * Builds the things.control.StartSiren call with deviceId and clientLocalTime from data,
 * serialized by Gson inside build. The reply is mapped onto a ResponseData carrying
 * clientLocalTime and an int time.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StartSiren extends SaasApiRequest {
	public static class RequestData {
		/**
		 * When left null, this field is omitted from the body rather than sent as null.
		 */
		public String clientLocalTime;
		public String deviceId;
	}
	public static class ResponseData {
		public String clientLocalTime;
		/**
		 * If the reply has no time key, this reads as 0. A reply key with no field here is
		 * ignored.
		 */
		public int time;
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
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.StartSiren", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
