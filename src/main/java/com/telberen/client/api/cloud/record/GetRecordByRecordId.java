/*
 * Fetches a single cloud record by its numeric id, together with region, device and type. build()
 * converts RequestData to JSON for buildSaasApi, and the Response returned by createResponse()
 * decodes the reply into ResponseData.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetRecordByRecordId extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.GetRecordByRecordId", new Gson().toJson(data), "74538");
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
		/**
		 * Declared long, so a size such as 3000000000 decodes; an int field would make Gson throw
		 * and the whole parse fail.
		 */
		public long size;
		public int encryptMode;
		public String encryptSecret;
		public int flags;
		public String thumbUrl;
	}
	
	public static class RequestData {
		/**
		 * A primitive long is always serialized, so if it is left unset the request carries
		 * recordId 0; the String fields are instead dropped when null.
		 */
		public long recordId;
		public String region;
		public String deviceId;
		public String type;
	}
}
