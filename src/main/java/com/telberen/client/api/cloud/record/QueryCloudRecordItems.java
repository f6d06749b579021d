/*
 * Queries how many cloud record items a device channel holds between a local begin and end time.
 * build() sends the serialized RequestData, and the Response reads back only the count field
 * recordsItems.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryCloudRecordItems extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.QueryCloudRecordItems", new Gson().toJson(data), "3421");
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
		 * A long that stays 0 when the reply lacks the key, so 0 can mean either no items or a
		 * missing field.
		 */
		public long recordsItems;
	}
	
	public static class RequestData {
		public String deviceId;
		public String channelId;
		public String localBeginTime;
		public String localEndTime;

		public String type;
	}
}
