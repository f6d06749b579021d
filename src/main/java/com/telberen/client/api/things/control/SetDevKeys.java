/*
 * Builds the things.control.SetDevKeys call from a RequestData holding key details plus a list of
 * EffectPeriodElement entries, each with beginTime, endTime and period strings. build turns data
 * into JSON with Gson at the moment it is called. The reply is parsed into a ResponseData that has
 * only _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetDevKeys extends SaasApiRequest {
	public static class RequestData {
		public static class EffectPeriodElement {
			public String beginTime;
			public String endTime;
			public String period;
		}
		/**
		 * Primitive fields are always written, so if they are left unset bHijackAlarm goes out as
		 * false and effectTime as 0.
		 */
		public boolean bHijackAlarm;
		public String deviceId;
		public int effectTime;
		/**
		 * Because the list starts empty rather than null, a request with no periods still carries
		 * effectPeriod as an empty array instead of dropping the key.
		 */
		public List<EffectPeriodElement> effectPeriod = new ArrayList<>();
		public String keyId;
		public String location;
		public String name;
		public String phone;
		public String type;
	}
	public static class ResponseData {
		public int _nouse;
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
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// String fields left null, such as keyId or phone, are omitted from the body.
		return buildSaasApi("things.control.SetDevKeys", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
