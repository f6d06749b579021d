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
 * This operation is used to query the basic information about bound devices in pagination query mode.
 */
public class BindDeviceBasicListPageGet extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public static class AplistElement {
				public String apCapacity; // @desc AP capacity.
				public String apId; 
				public String apName; // @desc AP name.
			}
			public static class ChannelsElement {
				public String channelName; // @desc Channel name.
				public String channelId; 
				public String ability;
			}
			public String channelNum; // @desc Number of channels
			public String deviceId; // @desc Device ID.
			public long bindId; // @desc Binding ID.
			/**
			 * The JSON key is "aplist", lowercase l; it must not be renamed to apList or Gson will
			 * no longer fill it.
			 */
			public List<AplistElement> aplist = new ArrayList<AplistElement>();
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			public String name; 
		}
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and swallowed, leaving data null; check it
				// before iterating deviceList.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * bindId and limit are primitives and always sent; bindId presumably carries the last
		 * bindId from the previous page.
		 */
		public long bindId = 0; // @desc Binding ID.
		public int limit = 0; // @desc Number of returned records
	}

	public BindDeviceBasicListPageGet() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		return buildSaasApi("device.list.BindDeviceBasicListPageGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
