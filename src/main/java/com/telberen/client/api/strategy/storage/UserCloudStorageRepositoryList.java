/*
 * Builds a request that carries no real input and parses a reply holding two lists: device channel
 * entries and repository entries. Callers create it and call build(), which serializes data with
 * Gson and forwards it with a fixed type name and requestId to the inherited buildSaasApi; they
 * then read the parsed ResponseData from the Response made by createResponse.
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
 *  interface:通过用户id获取当前用户拥有的云存储仓库列表信息
 */

public class UserCloudStorageRepositoryList  extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		public static class UserDeviceStrategyListElement{
			public String channelId ;//设备下通道
			public String deviceId ;//设备Id
			public String channelName ;//通道名称
			public String recordSaveDays ;//剩余天数（仓库存储天数）
			/**
			 * This is the only int field in the reply entries; a non-numeric value here makes Gson
			 * throw a parse exception, which parseData catches, so data stays unset.
			 */
			public int remainDays ;//通道存储剩余天数
			public String startTime ;//策略开启时间
			public String endTime ;//策略结束时间
			public String autoRenewal ;//自动续费标记
		}

		public static class UserRepositoryStrategyListElement{
			public String repositoryId ;//云存储仓库Id
			public String recordSaveDays ;//仓库剩余天数

			public String serviceTime ;//云存储服务时间
		}
		/**
		 * Both lists start empty, so a reply lacking either key still yields an empty list rather
		 * than null.
		 */
		public List<UserDeviceStrategyListElement> userDeviceStrategyList = new ArrayList<UserDeviceStrategyListElement>();//设备通道列表信息（包括购买或是分享的）

		public List<UserRepositoryStrategyListElement> userRepositoryStrategyList = new ArrayList<UserRepositoryStrategyListElement>();//云存储仓库列表信息(包括购买或是分享的)
	}

	public static class RequestData{
		/**
		 * Left at its default, this makes build() send {"_nouse":0} as params.
		 */
		public int _nouse;
		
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
	public UserCloudStorageRepositoryList() {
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
				"strategy.storage.UserCloudStorageRepositoryList",//type
				strParams,//params
				"3421");//requestId
	}
}
