/*
 * Builds a request naming one repository and a receiving user, and parses a reply holding just a
 * result string; build() serializes data with Gson and passes it with a fixed type name and
 * requestId to the inherited buildSaasApi.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;

import org.json.JSONObject;

/**
 *  interface: 用户分享云存储仓库给其他用户
 */
public class UserCloudStorageStrategyTransfer extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		public String result;//结果
	}

	public static class RequestData{
		public String repositoryId;//仓库Id
		/**
		 * Unset fields are null and Gson omits them, so setting only repositoryId to r1 sends
		 * {"repositoryId":"r1"}.
		 */
		public String acceptUserId;//接受者的用户id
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
				// On a parse error data stays null on a fresh Response, so check it before reading
				// result.
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public UserCloudStorageStrategyTransfer() {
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
				"strategy.storage.UserCloudStorageStrategyTransfer",//type
				strParams,//params
				"3421");//requestId
	}
}
