/*
 * Builds the things.control.QuerySiren call by serializing the public data field with Gson and
 * passing it to buildSaasApi. createResponse supplies the matching Response, whose parseData maps
 * the reply onto ResponseData. Fill data before calling build, since the body is read from it at
 * that point.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QuerySiren extends SaasApiRequest {
	public static class RequestData {
		public String clientLocalTime;
		public String deviceId;
	}
	public static class ResponseData {
		public String clientLocalTime;
		public int time;
		public String whiteLight;
	}
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// Gson matches JSON keys to field names, so a missing time reads as 0 and a
				// missing whiteLight or clientLocalTime as null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// If the JSON does not fit, the exception is printed and data keeps its earlier
				// value, which is null for a Response made by createResponse.
				e.printStackTrace();
			}
		}
	}
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.QuerySiren", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
