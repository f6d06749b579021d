/*
 * Queries one device id and reads back strategy usage flags, a grade and two day counts. build()
 * serializes data with Gson for buildSaasApi, and parseData maps the reply.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetIspDevInfo extends SaasApiRequest {

	public static class ResponseData {
		public String ispStrategyUsing;
		/**
		 * recordDays and serviceDays are longs that default to 0 when absent from the reply, while
		 * the flags beside them are kept as unparsed strings.
		 */
		public long recordDays;
		public long serviceDays;
		public String isIspDev;
		public String grade;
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
		public String deviceId;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.GetIspDevInfo", new Gson().toJson(data), "135297");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
