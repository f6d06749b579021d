/*
 * Reads a device's list of indexed phone numbers over the SaaS API. build serializes data, holding
 * just the device id and fixed url, with Gson for buildSaasApi as "transfer.device.SIMContactGet",
 * and parseData on the Response from createResponse maps the reply's details array onto
 * ResponseData.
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

public class SIMContactGet extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
		/**
		 * details mandatory JsonArray
		 */
		public List<DetailsElement> details = new ArrayList<DetailsElement>();
		/**
		 * Both fields are Strings, and Gson accepts a JSON number for a String field, so an index
		 * sent as 1 arrives as the text "1".
		 */
		public static class DetailsElement {
			/**
			 * index mandatory String
			 * <p>索引号</p>
			 */
			public String index;
			/**
			 * phone mandatory String
			 * <p>电话号码</p>
			 */
			public String phone;
		}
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
		public final String url = "/device/contacts/query";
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
					// A reply without details keeps the empty list from the initializer.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.SIMContactGet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
