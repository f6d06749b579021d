/*
 * Reads the alarm time rules of one channel. RequestData names the device and channel, and build()
 * sends it through transfer.alarm.ChnAlarmPlanGet. Response fills ResponseData with the
 * period/beginTime/endTime entries from the reply.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Reads the alarm plan (time rules) of one channel.
 */
public class ChnAlarmPlanGet extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.ChnAlarmPlanGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(final JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * This has the same rule shape that AlarmPlanSet sends, so a fetched rule can be copied
		 * into a set request field by field.
		 */
		public List<RulesElement> rules = new ArrayList<RulesElement>();

		public static class RulesElement {
			public String period;
			public String beginTime;
			public String endTime;
		}
	}

	public static class RequestData {
		public final String url = "/device/alarm/plan/query";
		public String deviceId;
		/**
		 * The field is a String, so it is sent as a JSON string, unlike the int channelId used in
		 * AlarmPlanSet.
		 */
		public String channelId;
	}

}
