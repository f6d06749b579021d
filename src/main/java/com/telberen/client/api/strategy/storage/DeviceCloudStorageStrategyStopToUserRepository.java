/*
 * Sends a stop request naming one device strategy list entry on a device channel and reads back a
 * single string result. build() turns data into JSON with Gson and passes it to buildSaasApi, and
 * createResponse() gives a new Response on each call.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceCloudStorageStrategyStopToUserRepository extends SaasApiRequest {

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
				// The exception is only printed, so a caller must check data for null rather than
				// expect an error to reach it.
				e.printStackTrace();
			}
		}
	}

	public static class RequestData {
		public String deviceStrategyListId;
		public String deviceId;
		public String channelId;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyStopToUserRepository", new Gson().toJson(data), "30828");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
