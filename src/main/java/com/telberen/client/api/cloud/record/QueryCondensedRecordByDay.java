/*
 * Fetches condensed records grouped by day for a product, device and channel over a begin and end
 * time, with count, recordId and type fields. build() serializes RequestData. The Response decodes
 * a two-level structure in which each itemList entry holds a day, a reason and that day's records.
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

public class QueryCondensedRecordByDay extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.QueryCondensedRecordByDay", new Gson().toJson(data), "165735");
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
		 * This list and each entry's records list both start empty and stay empty when the reply
		 * leaves out the key.
		 */
		public List<ItemListElement> itemList = new ArrayList<ItemListElement>();
		
		public static class ItemListElement {
			public String day;
			public String reason;
			public List<RecordsElement> records = new ArrayList<RecordsElement>();
			
			public static class RecordsElement {
				public String deviceId;
				public String channelId;
				public long recordId;
				public String region;
				public String type;
				public String recordPath;
				/**
				 * length and size are ints, so a reply value above 2147483647 makes Gson throw and
				 * the whole reply is discarded, leaving data unset.
				 */
				public int length;
				public int size;
				public String channelName;
				public String productId;
				public String createTime;
				public String thumbUrl;
				public String repository;
			}
		}
	}
	
	public static class RequestData {
		public String productId;
		public String deviceId;
		public String channelId;
		public String beginTime;
		public String endTime;
		public int count;
		public long recordId;
		public String type;
	}
}
