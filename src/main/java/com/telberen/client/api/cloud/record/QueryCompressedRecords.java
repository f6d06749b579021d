/*
 * Lists compressed cloud records for one device channel, identified only by deviceId and
 * channelId. build() converts RequestData to JSON for buildSaasApi, and the Response turns the
 * reply's records array into RecordsElement objects.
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

public class QueryCompressedRecords extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.QueryCompressedRecords", new Gson().toJson(data), "3421");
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
		 * An empty ArrayList by default, so a reply without records leaves it empty, not null.
		 */
		public List<RecordsElement> records = new ArrayList<RecordsElement>();
		
		public static class RecordsElement {
			public String region;
			public long recordId;
			public String createTime;
			public String recordPath;
			public long size;
			public int encryptMode;
			public String thumbUrl;
			/**
			 * Stored as a long and left 0 when the reply omits it.
			 */
			public long recordLength;
		}
	}
	
	public static class RequestData {
		public String deviceId;
		/**
		 * If both fields are null, Gson emits an empty JSON object.
		 */
		public String channelId;
	}
}
