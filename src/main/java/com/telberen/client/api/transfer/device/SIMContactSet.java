/*
 * Sends a list of indexed phone numbers to a device over the SaaS API and expects no payload back.
 * build serializes data with Gson, url included, and passes it to buildSaasApi as
 * "transfer.device.SIMContactSet"; createResponse supplies the Response whose parseData fills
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

public class SIMContactSet extends SaasApiRequest {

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
		public final String url = "/device/contacts/config";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		/**
		 * Entries are serialized in list order, so two elements with the same index are both sent;
		 * nothing here checks for duplicates.
		 */
		public static class Content {
			/**
			 * details mandatory JsonArray
			 */
			public List<DetailsElement> details = new ArrayList<DetailsElement>();
			/**
			 * A null phone is left out of its element's JSON object, giving for example
			 * {"index":"1"}.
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
				// Only JsonParseException is caught here; any other exception reaches the caller.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.SIMContactSet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
