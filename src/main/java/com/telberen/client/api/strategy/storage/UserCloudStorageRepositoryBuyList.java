/*
 * Wraps one service call as a request object: a caller fills the public data field, then build()
 * serializes it with Gson and passes the JSON, a fixed type name and a fixed requestId to the
 * inherited buildSaasApi. createResponse supplies the matching Response, whose parseData maps the
 * returned JSON object onto ResponseData, a list of repository entries.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *  interface: 通过用户id获取当前用户购买过的云存储仓库列表信息
 */
public class UserCloudStorageRepositoryBuyList extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		public static class UserRepositoryStrategyListElement{
			public String repositoryId;//仓库id
			public String recordSaveDays;//仓库存储天数
			public String serviceTime;//云存储服务时间
		}

		public List<UserRepositoryStrategyListElement> userRepositoryStrategyList = new ArrayList<UserRepositoryStrategyListElement>();
	}

	public static class RequestData{
		/**
		 * Gson leaves out null fields, so if operateId is never set, build() sends the params
		 * string {}.
		 */
		public String operateId;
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
				// Parse errors are only printed; data then keeps its prior value, which is null on
				// a fresh Response.
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public UserCloudStorageRepositoryBuyList() {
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
				"strategy.storage.UserCloudStorageRepositoryBuyList",//type
				strParams,//params
				"3421");//requestId
	}
}
