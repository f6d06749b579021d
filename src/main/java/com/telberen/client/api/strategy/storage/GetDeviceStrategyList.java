/*
 * Lists strategies for a batch of devices. data.deviceList is a plain list of id strings, which
 * Gson serializes in build(). The reply comes back as DeviceListElement entries, each with a
 * status, ids and its own strategy list.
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

public class GetDeviceStrategyList extends SaasApiRequest {

	public static class ResponseData {
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

		public static class DeviceListElement {
			public String status;
			public String channelId;
			public String deviceId;
			public String productId;
			/**
			 * This stays empty when a device entry has no strategyList member, so loops over it
			 * need no null check in that case.
			 */
			public List<StrategyListElement> strategyList = new ArrayList<StrategyListElement>();

			public static class StrategyListElement {
				public String endTime;
				public String strategyType;
				public String startTime;
			}
		}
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
		/**
		 * Unlike the reply's deviceList, which holds objects, this request list holds plain
		 * strings; the two share a name but not a type.
		 */
		public List<String> deviceList = new ArrayList<String>();
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.GetDeviceStrategyList", new Gson().toJson(data), "113753");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
