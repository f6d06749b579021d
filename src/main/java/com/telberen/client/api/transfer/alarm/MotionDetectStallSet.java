/*
 * Sets the stall value for one channel's motion detection on the shared range config url. build
 * serializes data with Gson for buildSaasApi, and the reply is mapped onto a placeholder
 * ResponseData.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MotionDetectStallSet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.MotionDetectStallSet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(final JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class RequestData {
		public final String url = "/device/alarm/range/config/";
		public String deviceId;
		/**
		 * Serialized as a JSON string, not a number, the same as in the other requests that use
		 * the range url.
		 */
		public String channelId;
		public Content content = new Content();

		public static class Content {
			/**
			 * Always serialized, so forgetting to set it sends 0 rather than omitting the key.
			 */
			public int stall;
		}
	}
}
