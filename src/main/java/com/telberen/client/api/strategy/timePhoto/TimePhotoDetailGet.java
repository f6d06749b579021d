/*
 * Queries one device channel for its auto-renewal switch and end time. build() serializes deviceId
 * and channelId with Gson and passes them with a fixed type name and requestId to the inherited
 * buildSaasApi, and parseData maps the reply onto two string fields.
 */
package com.telberen.client.api.strategy.timePhoto;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;

import org.json.JSONObject;

/**
 *  interface: 查看定时拍自动续费开关状态及停止时间
 */
public class TimePhotoDetailGet extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
        public String endTime ;//结束时间(unix时间戳)
		public String switchStatus ;//自动续费开关 1为打开 0为关闭
	}

	public static class RequestData{
		public String deviceId ;//设备id
		/**
		 * Gson omits null fields, so leaving channelId unset sends only deviceId.
		 */
		public String channelId ;//设备通道号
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
				// On a parse error only the trace is printed, and data stays null.
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public TimePhotoDetailGet() {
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
				"strategy.timePhoto.TimePhotoDetailGet",//type
				strParams,//params
				"3421");//requestId
	}
}
