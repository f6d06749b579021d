/*
 * Sends a list of strings to select on one channel of a device over the SaaS API and expects no
 * payload back. build serializes data with Gson, the final url field included, and hands the text
 * to buildSaasApi as "transfer.device.PreparationSet"; the Response made by createResponse fills
 * ResponseData in parseData.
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

public class PreparationSet extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
		/**
		 * No response data
		 */
		public int _nouse;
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
		public final String url = "/device/preparation/config";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		/**
		 * An empty selecting list is still sent, as [], since Gson's default settings drop only
		 * null fields.
		 */
		public static class Content {
			/**
			 * channelId mandatory String
			 * <p>通道号</p>
			 */
			public String channelId;
			/**
			 * selecting mandatory JsonArray
			 */
			public List<String> selecting = new ArrayList<String>();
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
					// A reply such as {} yields a ResponseData whose _nouse is 0; any other keys
					// in the reply are ignored.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.PreparationSet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
