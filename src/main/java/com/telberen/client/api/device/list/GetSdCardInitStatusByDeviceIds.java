/*
 * Prepares a batch call to device.list.GetSdCardInitStatusByDeviceIds. The caller adds one element
 * per device id, build() serializes them with Gson for buildSaasApi, and Response.parseData maps
 * the reply into per-device needInit entries.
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
 * 批量获取SDCard格式化信息
 * 
 */
public class GetSdCardInitStatusByDeviceIds extends SaasApiRequest {
	public static class RequestData {
		/**
		 * Request-side element, a different type from ResponseData.DeviceListElement. A null
		 * deviceId is left out, so the element serializes as {}.
		 */
		public static class DeviceListElement {
			public String deviceId;// 设备序列号
		}

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备列表
	}

	public static class ResponseData {
		public static class DeviceListElement {
			public String deviceId;// 设备序列号
			public String needInit;// 是否需要格式化
		}

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备列表
	}

	public RequestData data = new RequestData();// TelberenReps里的data

	@Override
	public boolean build() {
		return buildSaasApi("device.list.GetSdCardInitStatusByDeviceIds",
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
				// A parse failure is caught and printed, and data then remains null on a fresh
				// Response.
				this.data = gson.fromJson(o.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}
}
