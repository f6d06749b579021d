/*
 * Sends an event notice for a user through vas.duty.SendMessage. Callers fill userId, eventId,
 * eventType and processType before build(), which serializes them with Gson. The reply body maps
 * onto a ResponseData with one int field.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SendMessage extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		/**
		 * A long primitive, so leaving it unset sends 0 rather than omitting the key.
		 */
		public long userId;
		public String eventId;
		public String eventType;
		public String processType;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.SendMessage", new Gson().toJson(data), "111730");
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
