/*
 * Queries a device's motion detection schedule. build sends only the plan query url and deviceId
 * as Gson JSON via buildSaasApi, and parseData turns the reply into per-channel rule lists.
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

public class MotionDetectPlanQuery extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.MotionDetectPlanQuery", new Gson().toJson(data), "3421");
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
				// On a JsonParseException the trace is printed and nothing is thrown, so data
				// keeps its earlier value, which is null for a new Response. A reply without
				// channels keeps the empty list.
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
		public final String url = "/device/alarm/plan/query";
		public String deviceId;
	}
}
