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
 * Query request for device plans; the request lists plan types and the response returns each type
 * with its rules.
 */
public class PlanQuery extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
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
		public final String url = "/device/plan/query";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		public static class Content {
			/**
			 * plans mandatory JsonObject
			 */
			public List<PlansElement> plans = new ArrayList<PlansElement>();
			/**
			 * Only type is sent per element, naming which plan types the query asks for.
			 */
			public static class PlansElement {
				/**
				 * type mandatory String
				 * <p>取值：</p>
				 * <p>motion：移动侦测</p>
				 * <p>video：视频遮挡</p>
				 * <p>alert：外部报警</p>
				 */
				public String type;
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
					// A JSON parse failure is printed and swallowed, leaving data null rather than
					// an empty plan list.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		// build returns whatever buildSaasApi returns; callers should not send the request when it
		// is false.
		return buildSaasApi("transfer.device.PlanQuery", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
