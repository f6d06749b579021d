/*
 * Calls vas.duty.SetMisreportTime for one device, identified by deviceId, productId and channelId.
 * The request carries no time value of its own. build() serializes the three IDs with Gson, and
 * the reply maps onto a single-int ResponseData.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetMisreportTime extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		public String deviceId;
		public String productId;
		public String channelId;
	}

	@Override
	public boolean build() {
		// This final argument is the same value LocationChange passes.
		return buildSaasApi("vas.duty.SetMisreportTime", new Gson().toJson(data), "139765");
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
				// A parse failure is printed and leaves data null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
