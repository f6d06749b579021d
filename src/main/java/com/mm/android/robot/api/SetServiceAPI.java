/*
 * Invokes a named service on a device. build sends productId, deviceId, the service name and its
 * input map as Gson JSON under iot.control.SetService, and the Response uses fastjson to parse the
 * service name and output map.
 */
package com.mm.android.robot.api;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.Map;

import org.json.JSONObject;

public class SetServiceAPI extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		String json = new Gson().toJson(data);

		return buildSaasApi("iot.control.SetService", json, "1");
	}

	@Override
	public SaasApiResponse createResponse() {
		return new Response();
	}
	
	public static class RequestData extends DataInfo {
		public String productId;
		public String deviceId;
		public String service;
		/**
		 * Values go through Gson with their runtime types, so nested maps and lists become nested
		 * JSON.
		 */
		public Map<String, Object> inputData;
	}
	
	public static class ResponseData extends DataInfo {
		public String service;
		public Map<String, Object> outputData;
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			try {
				data = JSON.parseObject(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
