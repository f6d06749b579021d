/*
 * Fetches display and status information on the storage strategies of one device channel. The six
 * request strings in data are serialized by Gson in build() and sent through buildSaasApi. The
 * reply maps onto many descriptive strings plus two lists, one of strategy entries and one of
 * switch entries.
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

public class GetDeviceStrategyInfo extends SaasApiRequest {

	public static class ResponseData {
		public String ability;
		public String status;
		public String statusDesc;
		public String pic;
		public String channelName;
		public String buttonDesc;
		public String isAutoRew;
		public String statusLine;
		public String isAllFree;
		public String importDesc;
		public String deviceModelPic;
		public String freeStrategyStatus;
		public String curStrategyLife;
		public String serviceName;
		/**
		 * Both lists stay empty, not null, when the reply has no such member.
		 */
		public List<StrategyInfosElement> strategyInfos = new ArrayList<StrategyInfosElement>();
		public List<SwitchInfosElement> switchInfos = new ArrayList<SwitchInfosElement>();

		public static class SwitchInfosElement {
			public String switchDesc;
			public String switchType;
			/**
			 * Because id is an int, a missing id reads as 0. A value that is not numeric or lies
			 * beyond int range makes Gson throw, and parseData catches that and leaves data unset.
			 */
			public int id;
			public String switchStatus;
			public String switchPic;
			public String switchName;
		}

		public static class StrategyInfosElement {
			public String strategyInfo;
			public String detailValidDesc;
			public String strategyType;
			/**
			 * This is also an int, while strategyId in the other replies of this package is a
			 * String, so code that compares them must convert one side.
			 */
			public int strategyId;
			public String strategyName;
			public String validDesc;
			public String strategyStatus;
			public String useDesc;
			public String isAutoRew;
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
		public String channelId;
		public String productId;
		public String apId;
		public String deviceId;
		public String chargeType;
		public String bluetoothFlag;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.GetDeviceStrategyInfo", new Gson().toJson(data), "53891");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
