/*
 * Fetches one condensed cloud record for a device, channel and alarm. The caller fills data and
 * calls build(), which turns data into JSON and passes it to buildSaasApi. The Response from
 * createResponse() then maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCondensedRecordByToken extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		// Gson leaves out null String fields, so any of deviceId, channelId or alarmId left unset
		// is absent from the JSON rather than sent as null.
		return buildSaasApi("cloud.record.GetCondensedRecordByToken", new Gson().toJson(data), "74538");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
	        try {
	        	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
	        }
	        catch(JsonParseException e) {
	            e.printStackTrace();
	        }
		}
	}
	
	public static class ResponseData {
		public String channelId;
		public String channelName;
		public String deviceId;
		public long recordId;
		public String recordPath;
		public int size;
		public int timeLength;
		public String startTime;
		public String region;
		public String type;
		public int encryptMode;
		public String encryptSecret;
		public int flags;
		public String thumbUrl;
	}
	
	public static class RequestData {
		public String deviceId;
		public String channelId;
		public String alarmId;
	}
}
