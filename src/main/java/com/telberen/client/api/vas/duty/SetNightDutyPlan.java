/*
 * Sets a device's night duty window through vas.duty.SetNightDutyPlan. startTime and endTime are
 * Strings sent as given, with no format or ordering check in this code. build() serializes the
 * fields with Gson, and the reply maps onto a single-int ResponseData.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetNightDutyPlan extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		public String deviceId;
		public String productId;
		public String channelId;
		public String startTime;
		public String endTime;
	}

	@Override
	public boolean build() {
		// This final argument is the same value SetNoRemindTime passes.
		return buildSaasApi("vas.duty.SetNightDutyPlan", new Gson().toJson(data), "148587");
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
				// On a JsonParseException the trace is printed and data stays null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
