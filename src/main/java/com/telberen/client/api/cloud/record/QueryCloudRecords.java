/*
 * Lists cloud records for a device channel within a local time window, with optional product,
 * record id, count, multiType and type fields. build() serializes RequestData when it is called,
 * and the Response from createResponse() decodes the reply into a list of RecordsElement.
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

public class QueryCloudRecords extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.QueryCloudRecords", new Gson().toJson(data), "161924");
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
		/**
		 * Starts as an empty list, and it stays empty when the reply has no records key, so
		 * callers can iterate it without a null check; data itself is still null if parsing
		 * failed.
		 */
		public List<RecordsElement> records = new ArrayList<RecordsElement>();
		
		public static class RecordsElement {
			public String region;
			public long recordId;
			public String localBeginTime;
			public String localEndTime;
			public String type;
			public String recordPath;
			public long size;
			public int encryptMode;
			public String encryptSecret;
			public int flags;
			public String thumbUrl;
			public String strategyType;
			public String multiType;
		}
	}
	
	public static class RequestData {
		public String deviceId;
		public String channelId;
		public String localBeginTime;
		public String localEndTime;
		
		public String productId;
		/**
		 * recordId and count are primitives, so they are always sent, as 0 when unset.
		 */
		public long recordId;
		public int count;
		public String multiType;

		public String type;
	}
}
