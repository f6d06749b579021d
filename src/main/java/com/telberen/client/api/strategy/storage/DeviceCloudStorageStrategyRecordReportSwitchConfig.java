/*
 * Sends a record switch setting for one device channel and reads back a single string result.
 * build() serializes data with Gson and hands it to buildSaasApi with a fixed method name and
 * third argument, and parseData maps the reply through Gson.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceCloudStorageStrategyRecordReportSwitchConfig extends SaasApiRequest {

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
		public String recordSwitchStatus;
	}

	/**
	 * Set these fields before build(), which captures them as a JSON string at the moment it runs;
	 * later changes are not in the built request.
	 */
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyRecordReportSwitchConfig", new Gson().toJson(data), "107334");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
