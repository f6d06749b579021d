/*
 * Queries bound devices and their channels under a binding id through the strategy.storage method
 * of this name, separate from the same-named class in the sr package. The request carries bindId
 * and limit. The reply tree adds storage status and ISP access type per device, and strategy type
 * and expiry per channel.
 */
package com.telberen.client.api.strategy.storage;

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
		// bindId and limit are primitives, so they are always sent; a request built without
		// setting them sends both as 0.
		return buildSaasApi("strategy.storage.BindDeviceInfoListGet", gson.toJson(this.data), "3421");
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
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		/**
		 * Empty by default, so a reply lacking deviceList yields an empty list, while an explicit
		 * JSON null replaces it with null.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

		static public class DeviceListElement {
			/** 设备ID */
			public String deviceId;
			/** 设备名称 */
			public String name;
			/** 设备型号 */
			public String deviceModel;
			/** 设备能力值 */
			public String ability;
			/** 绑定关系id */
			public long bindId;
			/** 存储使用状态 */
			public String status;
			/** 是否ISP设备，空=否，1=是 */
			public String accessType;
			/** 该设备通道数 */
			public int channelNum;

			/**
			 * channelNum is an int here, unlike the String in the sr variant, so a quoted number
			 * still parses but a non-numeric string fails the whole parse.
			 */
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();

			static public class ChannelListElement {
				/** 通道id */
				public String channelId;
				/** 通道名称 */
				public String channelName;
				/** 存储策略状态，-1，1:可用，0:不可用 */
				public String storageStrategyStatus;
				/** 云存储策略过期时间，如果是设备存储不返回此字段 */
				public String storageStrategyExpireTime;
				/** 状态,0:禁用,1:启用 */
				public String status;
				/** cloudstorage：云存储 $$ isp：设备存储（增值服务侧无设备存储购买入口） */
				public String strategyType;
			}
		}
	}

	static public class RequestData {
		public long bindId;
		
		public int limit;
	}

	public RequestData data;
}
