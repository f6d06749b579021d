/*
 * Sets sensitive and threshold for one channel's motion detection through the shared range config
 * url. build serializes data with Gson and passes it to buildSaasApi.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MotionDetectSensitiveSet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.MotionDetectSensitiveSet", new Gson().toJson(data), "3421");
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
		public String channelId;
		public Content content = new Content();

		public static class Content {
			/**
			 * Both fields are primitives, so unlike a null String they are always sent, and an
			 * unset value goes out as 0. Set both before calling build.
			 */
			public int sensitive;
			public int threshold;
		}
	}
}
