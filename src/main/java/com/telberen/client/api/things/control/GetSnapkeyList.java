/*
 * Lists the keys created for a device: deviceId is sent through buildSaasApi, and the reply's
 * snapkeys array maps to entries. Each entry holds identity, status, times, the key value and a
 * nested Detail with validity settings.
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

public class GetSnapkeyList extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetSnapkeyList", new Gson().toJson(data), "73464");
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
				// The reply is parsed three levels deep in one call, so one malformed nested value
				// throws, discards the whole list and leaves data null.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
		public List<SnapkeysElement> snapkeys = new ArrayList<SnapkeysElement>();

		public static class SnapkeysElement {
			public String keyId;
			public String name;
			public String status;
			public String localTime;
			public String utcTime;
			public String createLocalTime;
			public String createUtcTime;
			public String snapKey;
			/**
			 * Starts as an empty Detail, so an entry without a detail object still yields a
			 * non-null Detail whose effectPeriod is empty and whose Strings are null.
			 */
			public Detail detail = new Detail();

			public static class Detail {
				public List<EffectPeriodElement> effectPeriod = new ArrayList<EffectPeriodElement>();
				public String number;
				/**
				 * Read as a String, so a numeric effectTime such as 30 is stored as "30".
				 */
				public String effectTime;

				public static class EffectPeriodElement {
					public String period;
					public String beginTime;
					public String endTime;
				}
			}
		}
	}

    public static class RequestData {
		public String deviceId;
	}

}
