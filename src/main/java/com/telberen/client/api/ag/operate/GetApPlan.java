/*
 * Sends deviceId and apId as ag.operate.GetApPlan. It reads back defenceAreaType, an int
 * enableDelay and a list of rules, each a period string with beginTime and endTime strings.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取ap互动计划 ag.operate.GetApPlan
 */
public class GetApPlan extends SaasApiRequest {
	public RequestData data;

	public GetApPlan() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		return buildSaasApi("ag.operate.GetApPlan", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String defenceAreaType;
		public int enableDelay;
		/**
		 * Same shape as SetApPlan's rules, but a distinct RulesElement class, so a fetched plan
		 * must be copied into a SetApPlan request field by field.
		 */
		public List<RulesElement> rules;

		public ResponseData() {
			// Empty by default, so an absent rules key yields no elements; a missing enableDelay
			// reads 0.
			rules = new ArrayList<RulesElement>();
		}

		public static class RulesElement {
			public String period;
			public String beginTime;
			public String endTime;
		}
	}

}
