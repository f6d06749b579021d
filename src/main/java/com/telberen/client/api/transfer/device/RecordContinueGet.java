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
 * Reads the continuous-record duration and the allowed maximum durations, in minutes.
 */
public class RecordContinueGet extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
		/**
		 * maxTimeArray mandatory JsonArray
		 * <p>录像最大时长数组</p>
		 * <p>单位：分钟</p>
		 * <p>5</p>
		 * <p>10</p>
		 * <p>15</p>
		 * <p>30</p>
		 * <p>60</p>
		 */
		public List<Integer> maxTimeArray = new ArrayList<Integer>();
		/**
		 * recordTime mandatory int
		 * <p>持续录像时间</p>
		 * <p>单位：分钟</p>
		 */
		public int recordTime;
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
		public final String url = "/device/record/continue/query";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		/**
		 * chan and sn are optional; nulls are left out by Gson's default settings.
		 */
		public static class Content {
			/**
			 * chan (Optional) String
			 * <p>通道号</p>
			 */
			public String chan;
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
					// data is null when parsing fails, and recordTime is then unavailable.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.RecordContinueGet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
