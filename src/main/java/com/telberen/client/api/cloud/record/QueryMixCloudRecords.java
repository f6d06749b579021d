/*
 * Lists mixed cloud records for a device channel in a local time window, filtered by tag values
 * and carrying count and recordId fields. build() serializes RequestData. The Response decodes a
 * records list with encryption mode, secret and flags for each record.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryMixCloudRecords extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.QueryMixCloudRecords", new Gson().toJson(data), "74529");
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
	        	// Parse failures are caught here and only printed, so callers see data as null on
	        	// a fresh Response.
	        	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
	        }
	        catch(JsonParseException e) {
	            e.printStackTrace();
	        }
		}
	}
	
	public static class ResponseData {
		public List<RecordsElement> records = new ArrayList<RecordsElement>();
		
		public static class RecordsElement {
			public long recordId;
			public String region;
			public String type;
			public int encryptMode;
			public String encryptSecret;
			public String recordPath;
			public String thumbUrl;
			public long size;
			public String localBeginTime;
			public String localEndTime;
			public int flags;
		}
	}
	
	public static class RequestData {
		public String deviceId;
		public String channelId;
		public int count;
		public long recordId;
		public String localBeginTime;
		public String localEndTime;
		/**
		 * Starts empty, so an unfilled request sends "tag":[] rather than leaving the key out;
		 * callers add entries before build().
		 */
		public List<String> tag = new ArrayList<String>();
	}
}
