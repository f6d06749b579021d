package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * This operation is used to query the cloud storage strategy information of a device or channel.
 */
public class BindDeviceStorageStrategyInfoListGet extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public static class ChannelListElement {
				public String storageStrategyExpireTime;
				public String storageStrategyStatus; // @desc Cloud storage status.
				public String channelName; // @desc Channel name.
				public String status;
				public String channelId; 
			}
			public String deviceId; // @desc Device ID.
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
			public String status;
			public String deviceModel;
			public String ability;
			public String deviceName;
			public long bindId; // @desc Binding ID.
			/**
			 * channelNum is an int here, so a numeric string from the server is coerced and a
			 * non-numeric one fails parsing.
			 */
			public int channelNum; // @desc Number of channels
			public String accessType; // @desc Access type.
		}
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				// A parse failure is printed and swallowed, leaving data null; every caller must
				// test it before use.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * bindId and limit are primitives and always serialized, so 0 goes out explicitly when
		 * they are left unset.
		 */
		public long bindId = 0; // @desc Binding ID.
		public int limit = 0; // @desc Number of returned records
	}

	public BindDeviceStorageStrategyInfoListGet() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		return buildSaasApi("device.list.BindDeviceStorageStrategyInfoListGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
