/*
 * Wraps the "device.list.BindDeviceListForAlarmGet" call, whose request carries only a
 * placeholder. build() sends Gson's JSON of RequestData through buildSaasApi. The Response from
 * createResponse reads each device's channels and AP entries into typed lists.
 */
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
 * This operation is used to query a list of devices and AP devices for alarms.
 */
public class BindDeviceListForAlarmGet extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public static class ChannelsElement {
				public String channelName; // @desc Channel name.
				public String channelId; 
			}
			public static class AplistElement {
				public String apId; 
				public String apName; // @desc AP name.
			}
			public String channelNum; // @desc Number of channels
			public String deviceId; // @desc Device ID.
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			/**
			 * Bound to the JSON key "aplist" with a lowercase l, since Gson matches field names
			 * exactly. A reply key such as "apList" would leave this list empty.
			 */
			public List<AplistElement> aplist = new ArrayList<AplistElement>();
			public String name; 
		}
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// A failed parse is printed only, and data stays null on a fresh Response.
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * Always serialized, so the body is always {"_nouse":0}.
		 */
		public int _nouse = 0; 
	}

	public BindDeviceListForAlarmGet() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		return buildSaasApi("device.list.BindDeviceListForAlarmGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
