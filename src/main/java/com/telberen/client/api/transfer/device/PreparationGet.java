/*
 * Requests two string lists, preparations and selected, for one channel of a device over the SaaS
 * API. build serializes the public data tree with Gson and passes it to buildSaasApi as
 * "transfer.device.PreparationGet", and parseData on the Response from createResponse maps the
 * reply onto ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PreparationGet extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	/**
	 * Gson builds this through its no-argument constructor, so a reply that omits either key
	 * leaves the empty list from the initializer rather than null.
	 */
	public static class ResponseData {
		/**
		 * preparations mandatory JsonArray
		 */
		public List<String> preparations = new ArrayList<String>();
		/**
		 * selected mandatory JsonArray
		 */
		public List<String> selected = new ArrayList<String>();
	}
	
	public static class RequestData {
		/**
		 * deviceId mandatory String
		 * <p>deviceId</p>
		 */
		public String deviceId;
		/**
		 * url mandatory String
		 * <p>事件api url</p>
		 */
		public final String url = "/device/preparation/query";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		public static class Content {
			/**
			 * channelId mandatory String
			 * <p>通道号</p>
			 */
			public String channelId;
		}
	}
	
	public static class Response extends SaasApiResponse {
		/**
		 * data mandatory JsonObject
		 */
		public ResponseData data;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		// Reads data at call time, so deviceId and channelId must be set before this runs; Gson by
		// default leaves null fields out of the JSON.
		return buildSaasApi("transfer.device.PreparationGet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
