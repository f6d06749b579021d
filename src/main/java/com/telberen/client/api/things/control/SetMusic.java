/*
 * Builds the things.control.SetMusic call from deviceId and index, which Gson serializes from data
 * inside build. The reply maps onto a ResponseData with only _nouse, and a parse failure is
 * printed while data stays unset.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetMusic extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		/**
		 * index is always part of the body. If it is never assigned, the request carries index 0.
		 */
		public int index;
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
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// A null deviceId is dropped from the JSON rather than sent as null.
		return buildSaasApi("things.control.SetMusic", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
