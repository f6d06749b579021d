/*
 * Queries the storage strategy status and time span of one device channel. build() serializes
 * deviceId and channelId with Gson for buildSaasApi, and parseData maps the reply onto three
 * strings.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryDevStorageStrategyPlus extends SaasApiRequest {

	public static class ResponseData {
		public String strategyStatus;
		public String beginTime;
		public String endTime;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class RequestData {
		public String deviceId;
		public String channelId;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// This third argument matches the one in DeviceCloudStorageStrategyBatchGet, so it is not
		// unique per request class.
		return buildSaasApi("strategy.storage.QueryDevStorageStrategyPlus", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
