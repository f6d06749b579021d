/*
 * Builds the things.control.StopSiren call, whose body is only deviceId, read from data when build
 * is called. The reply is mapped onto a ResponseData with just _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StopSiren extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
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
				// Gson fills _nouse when present and leaves it at 0 otherwise. If a
				// JsonParseException occurs it is printed, and data stays null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// A null deviceId is left out, so the body becomes an empty JSON object.
		return buildSaasApi("things.control.StopSiren", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
