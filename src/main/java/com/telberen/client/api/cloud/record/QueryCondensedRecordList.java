/*
 * Lists condensed records of one device channel between beginTime and endTime, narrowed by count,
 * recordId and type. build() serializes RequestData when it is called, and the Response from
 * createResponse() decodes the flat records array.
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

public class QueryCondensedRecordList extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.QueryCondensedRecordList", new Gson().toJson(data), "3421");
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
			public int length;
			/**
			 * Decoded as an int, so a value over 2147483647 fails the parse; the stack trace is
			 * printed and data keeps its prior value.
			 */
			public int size;
			public String channelName;
			public String createTime;
			public String thumbUrl;
		}
	}
	
	public static class RequestData {
		public String deviceId;
		public String channelId;
		public String beginTime;
		public String endTime;
		/**
		 * count and recordId are primitives, so unset values go out as 0, while null Strings are
		 * dropped.
		 */
		public int count;
		public long recordId;
		public String type;
	}
}
