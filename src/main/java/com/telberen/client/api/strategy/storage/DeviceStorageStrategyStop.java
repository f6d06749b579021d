/*
 * Sends a stop request for one device channel, product and strategy list entry, and reads back a
 * single string result. build() serializes data with Gson and returns the boolean from
 * buildSaasApi, while parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceStorageStrategyStop extends SaasApiRequest {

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
		public String deviceId;
		public String channelId;
		public String productId;
		public String deviceStrategyListId;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// The returned boolean comes straight from buildSaasApi; this method adds no checks of its
		// own on data.
		return buildSaasApi("strategy.storage.DeviceStorageStrategyStop", new Gson().toJson(data), "109340");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
