/*
 * Writes a device's time zone settings through device.time.TimeZoneConfigByDay. Every request
 * field is a String, including the flags and numbers, and the reply holds only a placeholder.
 * build serializes data with Gson into the body passed to buildSaasApi, and createResponse
 * supplies the Response that maps the reply.
 */
package com.telberen.client.api.device.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeZoneConfigByDay extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		// Uses the same last argument as TimeZoneConfigByWeek, which differs only in the method
		// name and in having no hourFormat.
		return buildSaasApi("device.time.TimeZoneConfigByDay", new Gson().toJson(data), "59267");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		/**
		 * Gson drops null fields, so only the settings assigned before build are sent; for
		 * example, setting just deviceId and timeZone yields a body with two keys.
		 */
		public String deviceId;
		public String areaIndex;
		public String timeZone;
		public String isAuto;
		public String areaID;
		public String areaDesc;
		public String hourFormat;
		public String beginSunTime;
		public String endSunTime;
		public String offset;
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
		public int _nouse;
	}
}
