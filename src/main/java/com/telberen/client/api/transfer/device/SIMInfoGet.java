package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Reads the SIM APN settings; the reply includes userPW as a plain string field.
 */
public class SIMInfoGet extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
		/**
		 * apn mandatory String
		 * <p>接入点</p>
		 */
		public String apn;
		/**
		 * authMode mandatory String
		 * <p>认证模式</p>
		 * <p>1. noauth(GPRS)</p>
		 * <p>2. pap(3GPP)</p>
		 * <p>3. chap(GPRS)</p>
		 * <p>4. auto(3GPP)</p>
		 */
		public String authMode;
		/**
		 * number mandatory String
		 * <p>电话号码</p>
		 */
		public String number;
		/**
		 * userName mandatory String
		 * <p>用户名</p>
		 */
		public String userName;
		/**
		 * userPW mandatory String
		 * <p>用户密码</p>
		 */
		public String userPW;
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
		public final String url = "/device/sim/query";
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
					// A parse failure leaves data null, hiding every SIM field.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.SIMInfoGet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
