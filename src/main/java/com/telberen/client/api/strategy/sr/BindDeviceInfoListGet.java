/*
 * Queries the devices bound under a binding id, each with its channels, through the strategy.sr
 * method of this name. A caller fills the data field that the constructor seeds, then calls build,
 * which serializes it with Gson for the inherited buildSaasApi. The Response from createResponse
 * rebuilds the reply as a ResponseData tree.
 */
package com.telberen.client.api.strategy.sr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定设备信息查询接口(新版)
 */
public class BindDeviceInfoListGet extends SaasApiRequest {
	public BindDeviceInfoListGet() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// The JSON is taken here, so fields set after build are not sent; bindId and limit are
		// always written, as 0 when unset.
		return buildSaasApi("strategy.sr.BindDeviceInfoListGet", gson.toJson(this.data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// On a parse or type error the trace is printed and data stays null on a fresh
				// Response.
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		/** 需要的产品型号 */
		public String requiredModel;

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

		static public class DeviceListElement {
			/** 绑定关系id */
			public long bindId;
			/** 设备别名 */
			public String name;
			/** 设备型号 */
			public String deviceModel;
			/** 设备能力值 */
			public String ability;
			/** 通道数 */
			public String channelNum;
			/** 设备Id */
			public String deviceId;

			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();

			static public class ChannelListElement {
				/** 策略状态 */
				public String strategyStatus;
				/** 通道名 */
				public String channelName;
				/** 通道id */
				public String channelId;
			}
		}
	}

	static public class RequestData {
		/** 设备bindId */
		public long bindId;
		
		public int limit;
	}

	public RequestData data;
}
