/*
 * Writes a device's time zone settings through device.time.TimeZoneConfigByWeek, sending
 * String-valued fields and getting back a reply with only a placeholder int. build serializes data
 * with Gson at the moment it is called, so it must run after the fields are set. createResponse
 * supplies the Response whose parseData fills data.
 */
package com.telberen.client.api.device.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeZoneConfigByWeek extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("device.time.TimeZoneConfigByWeek", new Gson().toJson(data), "59267");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		/**
		 * Unlike the ByDay request, this has no hourFormat; Gson writes only those fields here
		 * that are not null.
		 */
		public String deviceId;
		public String areaIndex;
		public String timeZone;
		public String isAuto;
		public String areaID;
		public String areaDesc;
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
