/*
 * Asks for the status of several operations at once. Ids added to data.operateIds are serialized
 * by Gson in build() and sent through buildSaasApi. Each reply entry pairs an operateId with a
 * status string.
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

public class GetStrategyStatusByOperateId extends SaasApiRequest {

	public static class ResponseData {
		public List<StrategyListElement> strategyList = new ArrayList<StrategyListElement>();

		public static class StrategyListElement {
			public String operateId;
			public String status;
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
		 * This code does not pair reply entries with request ids by position, so match them by
		 * their operateId field.
		 */
		public List<String> operateIds = new ArrayList<String>();
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.GetStrategyStatusByOperateId", new Gson().toJson(data), "38891");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
