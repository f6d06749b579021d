/*
 * Sends a batch request pairing repositories or strategies with device channels, and parses a
 * reply listing the resulting bindings plus a result string. Callers add entries to
 * data.repositoryList and data.devices before build(), which serializes them with Gson at that
 * moment and hands the JSON to the inherited buildSaasApi; entries added afterwards are not in
 * that string.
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
 *  interface: 用户设置策略或仓库到多个设备
 */
public class UserCloudStorageStrategyRepositorySetToDevice extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		public static class StrategyListElement{
			public String deviceId;//设备Id
			public String channelId;//设备上的通道Id
			public String storageId;//购买时的仓库Id
		}

		/**
		 * Starts empty, so a reply without strategyList still gives an iterable list.
		 */
		public List<StrategyListElement> strategyList = new ArrayList<StrategyListElement>();//存储绑定信息(仓库Id 通道Id 设备Id)
		
		public String result;
	}

	public static class RequestData{
		public static class RepositoryListElement{
			public String repositoryId;//仓库Id
			/**
			 * An unset strategyType is sent as 0.
			 */
			public int strategyType;//1:设置仓库Id(包括个人和分享),2:设置仓库策略
		}

		public List<RepositoryListElement> repositoryList = new ArrayList<RepositoryListElement>();//仓库列表信息

		public static class DevicesElement{
			public String deviceId;//设备Id
			public String channelId;//设备上的通道id
			public String pid;//产品Id
		}

		/**
		 * With nothing added, both lists serialize as empty JSON arrays rather than being omitted.
		 */
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();//设备列表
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
				// A malformed reply is only printed here, leaving data as it was.
				e.printStackTrace();
			}
		}
		
	}
	
	/* ---- Request ---- */
		
	public RequestData data;
	public UserCloudStorageStrategyRepositorySetToDevice() {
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
				"strategy.storage.UserCloudStorageStrategyRepositorySetToDevice",//type
				strParams,//params
				"115274");//requestId
	}
}
