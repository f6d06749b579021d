/*
 * Builds a request carrying four string parameters and reads back a single string result. The
 * caller fills the public data field, then build() serializes it with Gson and passes it to
 * buildSaasApi with a fixed method name and third argument. createResponse() supplies a fresh
 * Response whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceCloudStorageFreeStrategySetToDevice extends SaasApiRequest {

	public static class ResponseData {
		public String result;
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
		public String onlyFeeStrategyDays;
		public String deviceId;
		public String channelId;
		public String productId;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Fields left null are omitted from the JSON, because a default Gson skips nulls.
		return buildSaasApi("strategy.storage.DeviceCloudStorageFreeStrategySetToDevice", new Gson().toJson(data), "125831");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
