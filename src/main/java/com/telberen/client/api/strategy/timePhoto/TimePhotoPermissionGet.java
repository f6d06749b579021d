/*
 * Checks whether one device channel has the timed-photo permission. build() serializes deviceId
 * and channelId with Gson and passes them with a fixed type name and requestId to the inherited
 * buildSaasApi, and parseData maps the reply onto endTime and result.
 */
package com.telberen.client.api.strategy.timePhoto;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;

import org.json.JSONObject;

/**
 *  interface: 判断设备通道是否有定时拍权限
 */
public class TimePhotoPermissionGet extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
        public String endTime ;//体验结束或服务器结束时间（unix时间戳）
		/**
		 * result is a String, so compare it with equals, not ==.
		 */
		public String result ;//判断结果（"YES"：拥有策略权限 "NO"：未拥有策略权限）
	}

	public static class RequestData{
        public String deviceId;//设备id
        public String channelId;//设备通道号
	}


	/* ---- Response ---- */
	public static class Response extends com.telberen.client.SaasApiResponse {
		public ResponseData data;	
	
		@Override
		public void parseData(JSONObject objectData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(objectData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// If parsing fails, data stays null, so test it before reading result.
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public TimePhotoPermissionGet() {
		data= new RequestData();
	}
		
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	@Override
	public boolean build() {			
		
		Gson gson = new Gson();
		String strParams = gson.toJson(data);
		
		return this.buildSaasApi(
				"strategy.timePhoto.TimePhotoPermissionGet",//type
				strParams,//params
				"3421");//requestId
	}
}
