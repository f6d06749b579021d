/*
 * Fetches the details of one key, selected by deviceId, keyId and type. The reply gives name,
 * phone, number, location, validity settings and two flags.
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

public class GetSecretKeyDetail extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetSecretKeyDetail", new Gson().toJson(data), "73263");
	}
	
    @Override
	public TelberenResponse createResponse() {
		return new Response();
	}
    
    public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
        /**
         * Each reply entry becomes an EffectPeriodElement holding period, beginTime and endTime as
         * plain Strings, with no format check.
         */
        public List<EffectPeriodElement> effectPeriod = new ArrayList<EffectPeriodElement>();
		public String name;
		public String phone;
		/**
		 * number is a String here, though GenerateSnapkey sends it as an int; Gson accepts a JSON
		 * number into a String, so 5 is stored as "5".
		 */
		public String number;
		public String location;
		public int effectTime;
		/**
		 * False when the reply omits it, as is bManager.
		 */
		public boolean bHijackAlarm;
		public boolean bManager;

		public static class EffectPeriodElement {
			public String period;
			public String beginTime;
			public String endTime;
		}
	}

    public static class RequestData {
		public String deviceId;
		public String keyId;
		public String type;
	}

}
