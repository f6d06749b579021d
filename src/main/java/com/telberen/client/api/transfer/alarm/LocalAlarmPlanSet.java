/*
 * Writes a device's local alarm plan, using the same channel and rule shape that LocalAlarmPlanGet
 * reads back, placed under content. Callers add ChannelsElement entries with their rules to
 * data.content.channels, then call build to serialize data with Gson for buildSaasApi.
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

public class LocalAlarmPlanSet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.LocalAlarmPlanSet", new Gson().toJson(data), "3421");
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
		public int _nouse;
	}

	public static class RequestData {
		public final String url = "/device/local/alarm/plan/config";
		public String deviceId;
		public Content content = new Content();

		public static class Content {

			/**
			 * Sent as given. An empty list is serialized as an empty channels array rather than
			 * left out, since Gson drops only null fields.
			 */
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
	}
}
