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
 * This operation is used to query intelligent human detection alarm configurations set for a device or channel.
 */
public class BindDeviceHumanAlarmStrategyInfoListGet extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public static class ChannelsElement {
				public String strategyStatus;
				public String channelName; // @desc Channel name.
				public String channelId; 
			}
			public String channelNum; // @desc Number of channels
			public String deviceId; // @desc Device ID.
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			public String name; 
			public String deviceModel;
			public String ability;
			public long bindId; // @desc Binding ID.
		}
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
		/**
		 * requiredModel is a top-level field, separate from the device list, and is null when the
		 * response omits it.
		 */
		public String requiredModel;
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				// On a parse failure only the stack trace is printed, so data stays null and
				// callers must handle that case.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		public long bindId = 0; // @desc Binding ID.
		/**
		 * Both values are primitives, so they are serialized even at their default of 0.
		 */
		public int limit = 0; // @desc Number of returned records
	}

	public BindDeviceHumanAlarmStrategyInfoListGet() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		return buildSaasApi("device.list.BindDeviceHumanAlarmStrategyInfoListGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
