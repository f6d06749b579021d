/*
 * Saves a free-text place description for a device through vas.duty.SetPlaceDetail. build()
 * serializes deviceId, placeDetail, channelId and productId with Gson and omits the null ones.
 * parseData maps the reply onto a ResponseData with one int, so the caller mostly learns that
 * parsing succeeded.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetPlaceDetail extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		public String deviceId;
		public String placeDetail;
		public String channelId;
		public String productId;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.SetPlaceDetail", new Gson().toJson(data), "146189");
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
