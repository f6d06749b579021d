/*
 * Fetches a page of device channels, each carrying its list of storage strategies, using limit and
 * offset from data. build() serializes data with Gson and passes it to the inherited buildSaasApi
 * with a fixed type name and requestId; the Response from createResponse fills a two-level list
 * through parseData.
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
 *  interface:获取设备通道列表信息
 */

public class UserDeviceStrategyListGet extends SaasApiRequest {
	
	/* ---- Children ---- */
	public static class ResponseData{
		public static class DeviceListElement{
			public static class StrategiesElement{
				public String endTime;//结束时间（秒）
				public String originalServiceDays;//策略原服务天数
				public String recordSaveDays;//服务剩余天数
				/**
				 * Every strategy field is a String, so numeric codes such as recordStream must be
				 * parsed by the caller.
				 */
				public String recordStream;//-1 未知，0 主码流， 1子码流
				public String startTime;//开始时间（秒）
				public String strategyId;//策略Id
				public String strategyStatus;//策略状态 1:策略存在且可用 0:策略存在但不可用（已使用完或过期）-1:策略不存在
				public String strategyType;//策略类型  3021:定时云存 3001:全时云存
			}

			public String bindId;//自增列Id
			public String channelId;//通道ID
			public String channelName;//通道名
			public String deviceId;//设备ID
			public String recordSwitchStatus;//录像开关 0:关闭 1:开启
			/**
			 * Each channel's strategies list and the outer deviceList start empty, so missing keys
			 * give empty lists.
			 */
			public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();
		}

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	}

	public static class RequestData{
		public int limit;//返回数量限制
		/**
		 * Both are primitives and are always serialized; an untouched request sends
		 * {"limit":0,"offset":0}.
		 */
		public long offset;//记录位置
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
	public UserDeviceStrategyListGet() {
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
				"strategy.storage.UserDeviceStrategyListGet",//type
				strParams,//params
				"81715");//requestId
	}
}
