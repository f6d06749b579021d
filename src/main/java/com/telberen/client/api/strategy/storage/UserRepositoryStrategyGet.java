/*
 * Looks up the strategy record of one repository. build() serializes data.repositoryId with Gson
 * and sends it through the inherited buildSaasApi with a fixed type name and requestId, and
 * parseData maps the reply onto a flat set of string fields.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;

import org.json.JSONObject;

/**
 *  interface:通过用户仓库Id获取当前用户策略信息
 */
public class UserRepositoryStrategyGet extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{

        /**
         * All reply fields are Strings, so day counts and type codes reach callers as text.
         */
        public String operateUniqueId;//用户操作唯一Id（购买，续费）
		public String strategyId ;//仓库策略Id
		public String strategyType ;//策略类型（定时云存3021 全时云存3001等）
		public String recordSaveDays ;//仓库存储天数
		public String serviceTime ;//云存储服务时间
	}

	public static class RequestData{
		/**
		 * This is a primitive long, so it is sent even when unset, as {"repositoryId":0}.
		 */
		public long repositoryId ;//仓库Id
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
				// Parse errors are only printed; a fresh Response then keeps data null.
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public UserRepositoryStrategyGet() {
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
				"strategy.storage.UserRepositoryStrategyGet",//type
				strParams,//params
				"26503");//requestId
	}
}
