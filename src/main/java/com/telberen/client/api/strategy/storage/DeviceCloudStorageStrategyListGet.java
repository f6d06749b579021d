/*
 * Fetches the strategy list and status flags for one device channel. The three request strings in
 * data are serialized by Gson in build() and sent through buildSaasApi. The reply maps onto flat
 * status strings plus a list of StrategiesElement entries.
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

public class DeviceCloudStorageStrategyListGet extends SaasApiRequest {

	public static class ResponseData {
		public String currentStrategyStatus;
		public String freeStrategyStatus;
		public String recordSwitchStatus;
		public String freeStrategyName;
		public String freeRecordHoldDays;
		public String autoRenewalStatus;
		public String channelName;
		public String isExistNoPayOrder;
		public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();

		public static class StrategiesElement {
			public String deviceStrategyListId;
			public String strategyId;
			public String strategyStatus;
			public String strategyType;
			public String recordSaveDays;
			public String startTime;
			public String endTime;
			public String operateUniqueId;
			/**
			 * This is the only numeric field, and Gson leaves it at 0 when the reply has no
			 * remainDays, so a 0 cannot be told apart from a missing value.
			 */
			public int remainDays;
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObj) {
			Gson gson = new Gson();
			try {
				// Keys must match field names exactly, because a default Gson applies no naming
				// policy; for example, a key spelled remain_days would leave remainDays at 0.
				data = gson.fromJson(jsonObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class RequestData {
		public String deviceId;
		public String channelId;
		public String pid;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyListGet", new Gson().toJson(data), "160531");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
