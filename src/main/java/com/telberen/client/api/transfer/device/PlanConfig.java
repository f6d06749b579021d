package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for the device plan config call; build serializes the whole data object with Gson, so
 * every public field of RequestData, including the fixed url, goes into the payload.
 */
public class PlanConfig extends SaasApiRequest {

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
		public final String url = "/device/plan/config";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		/**
		 * Plans sent here replace whatever the call applies on the device; an empty list is still
		 * serialized as an empty JSON array, not omitted.
		 */
		public static class Content {
			/**
			 * plans mandatory JsonObject
			 */
			public List<PlansElement> plans = new ArrayList<PlansElement>();
			public static class PlansElement {
				/**
				 * type mandatory String
				 * <p>取值：</p>
				 * <p>motion：移动侦测</p>
				 * <p>video：视频遮挡</p>
				 * <p>alert：外部报警</p>
				 */
				public String type;
				/**
				 * rules mandatory JsonArray
				 */
				public List<RulesElement> rules = new ArrayList<RulesElement>();
				public static class RulesElement {
					/**
					 * beginTime mandatory String
					 */
					public String beginTime;
					/**
					 * endTime mandatory String
					 */
					public String endTime;
					/**
					 * period mandatory String
					 */
					public String period;
				}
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
					// If parsing fails the exception is only printed, so data stays null and
					// callers must check it before use.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		// The method name must match this string exactly; the last argument is passed through
		// unchanged to buildSaasApi.
		return buildSaasApi("transfer.device.PlanConfig", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
