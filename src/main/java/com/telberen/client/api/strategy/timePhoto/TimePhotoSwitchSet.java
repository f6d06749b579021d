/*
 * Sets the auto-renewal switch of one device channel: build() serializes deviceId, channelId and
 * switchStatus with Gson and passes them with a fixed type name and requestId to the inherited
 * buildSaasApi.
 */
package com.telberen.client.api.strategy.timePhoto;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;

import org.json.JSONObject;

/**
 *  interface: 设置定时拍自动续费的开关
 */
public class TimePhotoSwitchSet extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		/**
		 * Gson skips reply keys that have no matching field, so data holds nothing read from a
		 * reply that lacks _nouse.
		 */
		public int _nouse;
	}

	public static class RequestData{
		public String deviceId ;//设备id
		public String channelId ;//设备通道号
		/**
		 * If unset, this String is null and Gson drops it, so params then carry only the ids.
		 */
		public String switchStatus ;//自动续费开关 1为打开 0为关闭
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
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public TimePhotoSwitchSet() {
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
				"strategy.timePhoto.TimePhotoSwitchSet",//type
				strParams,//params
				"3421");//requestId
	}
}
