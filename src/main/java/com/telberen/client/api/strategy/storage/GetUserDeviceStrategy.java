/*
 * Asks whether a set of device ids has a strategy. The ids in data.deviceIds are serialized by
 * Gson in build(), and the reply is a single boolean rather than one value per device.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetUserDeviceStrategy extends SaasApiRequest {

	public static class ResponseData {
		/**
		 * This is a primitive boolean, so a reply without hasStrategy reads as false, the same as
		 * an explicit false.
		 */
		public boolean hasStrategy;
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
		public List<String> deviceIds = new ArrayList<String>();
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.GetUserDeviceStrategy", new Gson().toJson(data), "108015");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
