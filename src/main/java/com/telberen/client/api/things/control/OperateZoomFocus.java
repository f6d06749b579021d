/*
 * Sends a zoom or focus operation built from type, action, deviceId and channelId, serialized by
 * Gson for buildSaasApi, and parses a reply that carries only _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OperateZoomFocus extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.OperateZoomFocus", new Gson().toJson(data), "3421");
	}
	
    @Override
	public TelberenResponse createResponse() {
		return new Response();
	}
    
    public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
		public int _nouse;
	}

    public static class RequestData {
		public String type;
		public String action;
		public String deviceId;
		/**
		 * channelId is a String here, while GetZoomFocus takes channel numbers as Integers, so
		 * pass it as text such as "1", which Gson sends quoted.
		 */
		public String channelId;
	}

}
