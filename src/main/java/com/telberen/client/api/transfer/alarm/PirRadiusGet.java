/*
 * Queries a device's PIR settings. build sends the pir query url and deviceId as Gson JSON through
 * buildSaasApi. parseData decodes a radius plus a shapedEnable list of index and enable pairs.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询设备pir信息
 */
public class PirRadiusGet extends SaasApiRequest {

	public RequestData data = new RequestData();
	@Override 
	public boolean build() {
		return buildSaasApi("transfer.alarm.PirRadiusGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		//解析响应数据
		@Override
		public void parseData(final JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		/**
		 * Reads 0 when the reply has no radius key, and shapedEnable stays an empty list when its
		 * key is missing.
		 */
		public int radius;
		public List<ShapedEnableElement> shapedEnable = new ArrayList<ShapedEnableElement>();

		public static class ShapedEnableElement {

			/**
			 * Kept as a String, not a boolean, so compare it as text.
			 */
			public String enable;
			public int index;
		}
	}

	public static class RequestData {
		public final String url = "/device/pir/query";   
		public String deviceId;
	}
	
}
