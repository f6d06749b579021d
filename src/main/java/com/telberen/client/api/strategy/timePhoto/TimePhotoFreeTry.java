/*
 * Asks to start a trial for one device channel; build() serializes deviceId and channelId with
 * Gson and passes them with a fixed type name and requestId to the inherited buildSaasApi.
 */
package com.telberen.client.api.strategy.timePhoto;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;

import org.json.JSONObject;

/**
 *  interface: 体验定时拍
 */
public class TimePhotoFreeTry extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		/**
		 * Gson ignores reply keys that have no matching field. Unless the reply has a _nouse key,
		 * a parsed reply yields a ResponseData with _nouse at 0, and a non-null data only shows
		 * that the reply parsed.
		 */
		public int _nouse;
	}

	public static class RequestData{
        public String deviceId;//设备id
        /**
         * Null fields are left out by Gson, so an unset id is simply absent from params.
         */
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
				// A malformed reply is only printed, leaving data null on a fresh Response.
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public TimePhotoFreeTry() {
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
				"strategy.timePhoto.TimePhotoFreeTry",//type
				strParams,//params
				"3421");//requestId
	}
}
