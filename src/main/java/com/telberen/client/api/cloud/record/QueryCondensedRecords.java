/*
 * Lists condensed records starting from a record id, with a count and type, and returns each
 * record's device, channel, start time and time length. build() serializes RequestData, and the
 * Response from createResponse() decodes the records array.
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

public class QueryCondensedRecords extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.QueryCondensedRecords", new Gson().toJson(data), "3421");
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
		public List<RecordsElement> records = new ArrayList<RecordsElement>();
		
		public static class RecordsElement {
			public String deviceId;
			public String channelId;
			public long recordId;
			public String region;
			public String type;
			public String recordPath;
			public int size;
			public String channelName;
			public String startTime;
			public String thumbUrl;
			/**
			 * Left 0 when a record in the reply lacks timeLength.
			 */
			public int timeLength;
		}
	}
	
	public static class RequestData {
		public long recordId;
		/**
		 * count is a String here, so it is sent as a JSON string such as "20" and left out
		 * entirely when null.
		 */
		public String count;
		public String type;
	}
}
