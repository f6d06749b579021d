/*
 * Queries device.time.TimeZoneQueryByWeek for one deviceId and reads back the zone index, offset,
 * area, and daylight-saving begin and end strings. It passes the same last buildSaasApi argument
 * as TimeZoneQueryByDay, but its ResponseData has fewer fields, and Gson ignores reply keys that
 * have no matching field.
 */
package com.telberen.client.api.device.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeZoneQueryByWeek extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("device.time.TimeZoneQueryByWeek", new Gson().toJson(data), "45677");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		public String deviceId;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	//声明返回参数字段
	public static class ResponseData{
		public String areaIndex;
		/**
		 * Because this is an int, a missing timeZone key reads as 0, which cannot be told apart
		 * from a real 0.
		 */
		public int timeZone;
		public String areaID;
		public String areaDesc;
		public String offset;
		public String beginSunTime;
		public String endSunTime;
	}
}
