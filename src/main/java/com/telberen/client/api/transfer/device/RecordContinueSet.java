package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Sets the continuous-record duration in minutes for a device or channel.
 */
public class RecordContinueSet extends SaasApiRequest {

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
		public final String url = "/device/record/continue/config";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		public static class Content {
			/**
			 * chan (Optional) String
			 * <p>通道号</p>
			 */
			public String chan;
			/**
			 * recordTime mandatory int
			 * <p>持续录像时间</p>
			 * <p>单位：分钟</p>
			 */
			public int recordTime;
			/**
			 * sn (Optional) String
			 * <p>车辆ID号</p>
			 * <p>查id接口获取</p>
			 */
			public String sn;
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
					// On parse failure data stays null; there is no response payload beyond the
					// placeholder.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.RecordContinueSet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
