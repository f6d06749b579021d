/*
 * Sends a plan for an AP under ag.operate.SetApPlan: deviceId, apId, defenceAreaType, enableDelay
 * and a list of rules, each a period with beginTime and endTime. The reply holds only _nouse.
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

// ag.operate.SetApPlan
public class SetApPlan extends SaasApiRequest{
	public RequestData data;
	
	public SetApPlan() {
		this.data = new RequestData();
	}
	@Override
	public boolean build() {
		// Example: one rule with period "p", beginTime "b" and endTime "e" serialises inside rules
		// as {"period":"p","beginTime":"b","endTime":"e"}.
		return buildSaasApi("ag.operate.SetApPlan", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public String defenceAreaType;
		/**
		 * A primitive, so it is always written, and 0 is sent when unset.
		 */
		public int enableDelay;
		public List<RulesElement> rules;
		
		public RequestData() {
			// Because the list is non-null, an empty list is sent as "rules":[] rather than left
			// out.
			rules = new ArrayList<RulesElement>();
		}
		public static class RulesElement {
			public String period;
			public String beginTime;
			public String endTime;
		}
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
		public int _nouse;
	}

}
