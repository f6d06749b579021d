/*
 * Sends a transfer request and reads back a single string result. The request names a source
 * device and channel, an accepting device and channel, and a strategy list entry. build()
 * serializes these five strings in data with Gson and hands them to buildSaasApi.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceCloudStorageStrategyTransfer extends SaasApiRequest {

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
		public String deviceStrategyListId;
		public String deviceId;
		public String channelId;
		public String acceptDeviceId;
		public String acceptChannelId;
	}

	/**
	 * Unset fields are dropped from the JSON rather than sent as null; with only deviceId set, for
	 * example, the body holds just the deviceId member.
	 */
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyTransfer", new Gson().toJson(data), "48208");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
