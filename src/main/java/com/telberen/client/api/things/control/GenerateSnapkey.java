/*
 * Requests creation of a key for a device: RequestData carries the account, name, type, access
 * token and validity settings, and Gson serializes it for buildSaasApi. Response parses the
 * returned key, keyId, name, and local and UTC times.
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

public class GenerateSnapkey extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GenerateSnapkey", new Gson().toJson(data), "3421");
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
		public String key;
		public String keyId;
		public String localTime;
		public String utcTime;
		public String name;
	}

    public static class RequestData {
		public String accessToken;
		public String deviceId;
		public String account;
		public String type;
		public String name;
		/**
		 * Each element becomes one object with period, beginTime and endTime; an empty list is
		 * sent as [].
		 */
		public List<EffectPeriodElement> effectPeriod = new ArrayList<EffectPeriodElement>();

		public static class EffectPeriodElement {
			public String period;
			public String beginTime;
			public String endTime;
		}
		/**
		 * Primitive ints are always serialized, so leaving effectTime or number unset sends 0 for
		 * each rather than omitting them.
		 */
		public int effectTime;
		public int number;
	}

}
