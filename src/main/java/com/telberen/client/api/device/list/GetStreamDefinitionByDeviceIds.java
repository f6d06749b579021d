/*
 * Prepares a batch call to device.list.GetStreamDefinitionByDeviceIds. data.deviceList carries the
 * device ids, build() serializes it with Gson for buildSaasApi, and Response.parseData maps the
 * reply into a definition per device.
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
 * 批量获取设备默认清晰度
 * 
 */
public class GetStreamDefinitionByDeviceIds extends SaasApiRequest {
	public static class RequestData {
		public static class DeviceListElement {
			public String deviceId;
		}

		/**
		 * An element with deviceId "X" serializes as {"deviceId":"X"}, so the body is
		 * {"deviceList":[{"deviceId":"X"}]}.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备列表
	}

	public static class ResponseData {
		public static class DeviceListElement {
			public String deviceId;// 设备序列号
			public String definition;// 默认清晰度
		}

		/**
		 * Empty, not null, when the reply has no deviceList key.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备列表
	}

	public RequestData data = new RequestData();// TelberenReps里面的data

	@Override
	public boolean build() {
		return buildSaasApi("device.list.GetStreamDefinitionByDeviceIds",
				new Gson().toJson(this.data), "3421");
	}


	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject o) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the catch below prints it, and data remains null on a
				// fresh Response.
				this.data = gson.fromJson(o.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}
}
