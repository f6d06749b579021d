/*
 * Queries storage strategy state for several devices at once. The caller adds one
 * DeviceListElement per device and channel to data.deviceList, and build() serializes that list
 * with Gson and passes it to buildSaasApi. The reply is mapped onto a list of device entries, each
 * holding its own list of strategies.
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

public class DeviceCloudStorageStrategyBatchGet extends SaasApiRequest {

	public static class ResponseData {
		/**
		 * If the reply JSON has no deviceStorages member, this stays the empty list created here,
		 * because Gson builds the object through its no-arg constructor.
		 */
		public List<DeviceStoragesElement> deviceStorages = new ArrayList<DeviceStoragesElement>();

		public static class DeviceStoragesElement {
			public String currentStrategyStatus;
			public String recordSwitchStatus;
			public String deviceId;
			public String channelId;
			public String freeStrategyStatus;
			public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();

			public static class StrategiesElement {
				public String deviceStrategyListId;
				public String strategyStatus;
				public String strategyType;
				public String recordSaveDays;
				public String startTime;
				public String endTime;
			}
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObj) {
			Gson gson = new Gson();
			try {
				// Only JsonParseException is caught; it is printed, and data keeps its previous
				// value, which is null on a fresh Response.
				data = gson.fromJson(jsonObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class RequestData {
		/**
		 * An empty list is still sent, as "deviceList":[].
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

		public static class DeviceListElement {
			public String channelId;
			public String deviceId;
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyBatchGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
