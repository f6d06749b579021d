/*
 * Reads a count and a status string for a device over the SaaS API. build serializes data with
 * Gson and passes it to buildSaasApi as "transfer.device.QueryConnectNumber" with its own third
 * argument, and parseData on the Response from createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryConnectNumber extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	/**
	 * num is a primitive, so a reply without it reads as 0, the same as a real count of zero; a
	 * missing status stays null instead.
	 */
	public static class ResponseData {
		/**
		 * num mandatory int
		 * <p>连接个数</p>
		 */
		public int num;
		/**
		 * status mandatory String
		 * <p>连接状态</p>
		 * <p>0--在线</p>
		 * <p>1--关闭</p>
		 */
		public String status;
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
		public final String url = " /device/connectNum/repeater/query";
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
				// Parse failures are printed, not rethrown, so the caller finds data still null.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.QueryConnectNumber", new Gson().toJson(data), 
				"32234");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
