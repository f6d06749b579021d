/*
 * Queries a device's local alarm plan. build serializes data, which is only the query url and
 * deviceId, with Gson and passes it to buildSaasApi. The Response from createResponse decodes the
 * reply into per-channel lists of rules, each a beginTime, endTime and period string.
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

public class LocalAlarmPlanGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.LocalAlarmPlanGet", new Gson().toJson(data), "3421");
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
			// A malformed body is only printed, so data stays null on a fresh Response, and
			// callers must check it before reading channels.
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

		public static class ChannelsElement {

			public int channelId;
			public List<RulesElement> rules = new ArrayList<RulesElement>();

			public static class RulesElement {

				public String beginTime;
				public String endTime;
				public String period;
			}
		}
	}

	public static class RequestData {
		public final String url = "/device/local/alarm/plan/query";
		public String deviceId;
	}
}
