/*
 * Looks up the cloud record tied to an alarm. build() serializes the current RequestData, so
 * fields set afterwards are not sent. The Response created by createResponse() fills data from the
 * reply.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetRecordByAlarmId extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.GetRecordByAlarmId", new Gson().toJson(data), "123620");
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
	        	// Gson reads the whole reply object, ignoring unknown keys and leaving defaults
	        	// for missing ones, so a reply without size yields size 0. If parsing throws, the
	        	// stack trace is printed and data keeps its previous value, which is null on a new
	        	// Response.
	        	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
	        }
	        catch(JsonParseException e) {
	            e.printStackTrace();
	        }
		}
	}
	
	public static class ResponseData {
		public String region;
		public String thumbUrl;
		public long recordId;
		public String localBeginTime;
		public String localEndTime;
		public String recordPath;
		public long size;
		public String strategyType;
		public String channelId;
		public int encryptMode;
		public String encryptSecret;
		public int flags;
	}
	
	public static class RequestData {
		public String type;
		public String deviceId;
		public String channelId;
		public String productId;
		public String alarmId;
	}
}
