/*
 * Reads one channel's motion detection range settings. build serializes deviceId and channelId
 * alongside the range query url and passes the JSON to buildSaasApi, and the reply is decoded into
 * the flat ResponseData fields.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MotionDetectParamGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.MotionDetectParamGet", new Gson().toJson(data), "71798");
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

	/**
	 * Any field absent from the reply stays at 0 or null, so a sensitive or threshold of 0 cannot
	 * be told apart from a missing one.
	 */
	public static class ResponseData {
		public int column;
		public String region;
		public int row ;
		public int sensitive ;
		public int stall ;
		public int threshold;
		
	}

	public static class RequestData {
		public final String url = "/device/alarm/range/query/";
		public String deviceId;
		public String channelId;
	}
}
