/*
 * Sends a device's new location to vas.duty.LocationChange. The four String fields in data are
 * serialized with Gson, and any left null are omitted. The reply maps onto a ResponseData with one
 * int field, so the caller learns little beyond whether parsing succeeded.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class LocationChange extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		public String location;
		public String deviceId;
		public String productId;
		public String channelId;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.LocationChange", new Gson().toJson(data), "139765");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class ResponseData {

		// dummy
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// If parsing throws, the error is printed and data remains null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
