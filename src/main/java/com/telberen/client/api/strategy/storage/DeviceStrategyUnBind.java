/*
 * Sends an unbind request for one device channel and product. build() serializes the three strings
 * in data with Gson and passes them to buildSaasApi, and parseData maps the reply onto a
 * ResponseData with one int field.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceStrategyUnBind extends SaasApiRequest {

	public static class ResponseData {
		/**
		 * Gson fills this only from a reply member of exactly this name; otherwise it stays 0.
		 */
		public int _nouse;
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
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.DeviceStrategyUnBind", new Gson().toJson(data), "125856");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
