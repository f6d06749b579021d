/*
 * Asks the cloud service for a per-month record bitmap of one device channel, chosen by year and
 * month. build() serializes RequestData, and the Response decodes the reply into a single bitmap
 * string.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryCloudRecordBitmap extends SaasApiRequest {
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() {
		return buildSaasApi("cloud.record.QueryCloudRecordBitmap", new Gson().toJson(data), "76854");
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
		 * Kept as the raw string from the reply; no decoding is done here.
		 */
		public String bitmap;
	}
	
	public static class RequestData {
		public String deviceId;
		public String channelId;
		/**
		 * year and month are ints, so leaving them unset sends 0 for both rather than omitting
		 * them.
		 */
		public int year;
		public int month;
		public String productId;
		public String type;
	}
}
