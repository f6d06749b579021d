/*
 * Fetches device channel strategy entries for one binding id, capped by limit, and parses a list
 * of channels, each with its strategies. build() turns data into JSON with Gson and forwards it
 * with a fixed type name and requestId to the inherited buildSaasApi; createResponse supplies the
 * Response that parseData fills.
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
 *  interface: 根据设备绑定Id获取设备策略信息
 */
public class UserDeviceStrategyListPageGet extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		public static class DeviceListElement{
			public static class StrategiesElement{
				public String endTime;//停止时间
				public String recordSaveDays;//录像存储天数
				public String startTime;//启动时间
				public String strategyId;//策略Id
				public String strategyStatus;//策略状态,1:策略存在且可用 0:策略存在但不可用（已使用完或过期）-1:策略不存在
			}

			/**
			 * This is a long, so a reply value that is not a whole number makes Gson throw;
			 * parseData catches that, and data stays unset.
			 */
			public long bindId;//设备通道Id
			public String channelId;//设备上的通道Id
			public String channelName;//通道名
			public String deviceId;//设备Id
			public String recordSwitchStatus;//设备通道开关，0为关闭，1为打开
			public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();
		}

		/**
		 * Starts empty, so a reply lacking deviceList yields an empty list.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();//策略列表信息
	}

	public static class RequestData{
		public long bindId;//设备绑定Id
		/**
		 * Both are primitives and are always sent; left unset, the params string is
		 * {"bindId":0,"limit":0}.
		 */
		public int limit;//限制条数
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
	public UserDeviceStrategyListPageGet() {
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
				"strategy.storage.UserDeviceStrategyListPageGet",//type
				strParams,//params
				"83344");//requestId
	}
}
