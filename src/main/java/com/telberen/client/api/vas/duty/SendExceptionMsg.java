/*
 * Reports an exception for a device, together with its main and backup phone numbers, through
 * vas.duty.SendExceptionMsg. Unset String fields are left out of the Gson JSON. The reply maps
 * onto a single-int ResponseData, so data being non-null only shows that the body parsed.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SendExceptionMsg extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		public String mainPhoneNum;
		public String backPhoneNum;
		public String deviceId;
		public String usage;
		public String productId;
		public String channelId;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.SendExceptionMsg", new Gson().toJson(data), "140084");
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
				// On a JsonParseException the stack trace is printed and data stays null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
