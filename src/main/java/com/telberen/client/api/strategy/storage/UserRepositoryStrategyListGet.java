/*
 * Lists the strategy entries of one repository, limited by data.limit, and parses them into a list
 * of string-field records. build() serializes data with Gson at call time and hands the JSON, with
 * a fixed type name and requestId, to the inherited buildSaasApi; parseData fills the Response
 * that createResponse makes.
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
 *  interface:通过用户仓库Id获取当前用户策略列表信息
 */
public class UserRepositoryStrategyListGet extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		public static class UserRepositoryStrategyListElement{

            public String operateId;//用户操作Id（购买，续费）
            public String operateUniqueId;//用户操作唯一Id（购买，续费）
            public String strategyId;//策略Id（仓库创建时策略Id）
            public String repositoryId;//仓库Id
            public String recordSaveDays;//策略存在天数
			public String serviceTime;//云存储服务时间
	    }

		/**
		 * Starts empty, so a reply without this key still leaves callers a list to iterate.
		 */
		public List<UserRepositoryStrategyListElement> userRepositoryStrategyList = new ArrayList<UserRepositoryStrategyListElement>();//用户策略列表
	}

	public static class RequestData{
		public int limit;//限制条数
		/**
		 * Both primitives are always serialized; untouched, params is
		 * {"limit":0,"repositoryId":0}.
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
				// A malformed reply is only printed, leaving data null on a fresh Response.
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public UserRepositoryStrategyListGet() {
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
				"strategy.storage.UserRepositoryStrategyListGet",//type
				strParams,//params
				"108161");//requestId
	}
}
