/*
 * Queries device.time.TimeZoneQueryByDay for one deviceId and reads back the device's time zone,
 * its daylight-saving begin and end times, the mode and the hour format. build serializes data
 * with Gson for buildSaasApi, and the Response's parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.device.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeZoneQueryByDay extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("device.time.TimeZoneQueryByDay", new Gson().toJson(data), "45677");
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
		 * Read as an int, while the config requests send timeZone as a String. If the reply holds
		 * a value Gson cannot read as an int, fromJson throws, parseData catches the exception and
		 * data stays null.
		 */
		public int timeZone;
		/**
		 * The week-based begin and end strings sit beside the plain beginSunTime and endSunTime,
		 * and any key absent from the reply stays null.
		 */
		public String beginWeekSunTime;
		public String endWeekSunTime;
		public String areaID;
		public String areaDesc;
		public String offset;
		public String mode;
		public String hourFormat;
		public String beginSunTime;
		public String endSunTime;
	}
}
