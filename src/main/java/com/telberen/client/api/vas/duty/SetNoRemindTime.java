/*
 * Sets a no-reminder time for a device through vas.duty.SetNoRemindTime. Three String IDs and one
 * long go into the Gson JSON built by build(). The reply body maps onto a ResponseData with one
 * int field.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetNoRemindTime extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		public String deviceId;
		public String productId;
		public String channelId;
		/**
		 * A long primitive, so an unset value is sent as 0 instead of being left out like the null
		 * String fields.
		 */
		public long noRemindTime;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.SetNoRemindTime", new Gson().toJson(data), "148587");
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
				// Malformed reply JSON is printed and leaves data null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
