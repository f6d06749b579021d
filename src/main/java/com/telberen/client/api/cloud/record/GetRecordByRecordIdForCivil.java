/*
 * Fetches a cloud record by id alone, sending only recordId and type, and receives the owning
 * deviceId, channelId and userId along with the record details. build() serializes the request
 * when it is called, and the Response from createResponse() decodes the reply.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetRecordByRecordIdForCivil extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.GetRecordByRecordIdForCivil", new Gson().toJson(data), "74538");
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
		public String region;
		public long recordId;
		public String localBeginTime;
		public String localEndTime;
		public String recordPath;
		public long size;
		public int encryptMode;
		public String encryptSecret;
		public int flags;
		public String thumbUrl;
		public String deviceId;
		public String channelId;
		/**
		 * Read as a long, so a non-numeric JSON string here makes Gson fail the whole parse and
		 * leaves data unset.
		 */
		public long userId;
	}
	
	public static class RequestData {
		/**
		 * This field is serialized even when unset, so an unfilled request asks for recordId 0.
		 */
		public long recordId;
		public String type;
	}
}
