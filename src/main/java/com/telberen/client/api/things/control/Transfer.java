/*
 * Builds the things.control.Transfer call, packing four strings from data into the body with Gson
 * when build runs. The reply is parsed into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Transfer extends SaasApiRequest {
	public static class RequestData {
		public String content;
		public String deviceId;
		/**
		 * content, method and url are passed through as plain strings with no checks here. Any of
		 * them left null is dropped from the JSON.
		 */
		public String method;
		public String url;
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
				// Unknown reply keys are ignored, and a missing _nouse stays 0.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.Transfer", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
