/*
 * Prepares a call to device.list.GetBasicListByIds. It sends a list of device ids, serialized by
 * Gson in build(), and maps the reply into basic per-device records.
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
 * 根据设备序列号批量获取设备信息
 * 
 */
public class GetBasicListByIds extends SaasApiRequest {
	public static class RequestData {
		/**
		 * Serialized as a JSON array in list order; left empty, it sends {"deviceIds":[]}.
		 */
		public List<String> deviceIds = new ArrayList<String>();
	}

	public static class ResponseData {
		public static class DeviceListElement {
			public String deviceId;// 设备序列号
			public String deviceModel;// 设备型号
			public String project;// 设备项目映射
			public String status;// 设备状态(0：异常，1：离线，2：在线)
			public String userId;
			public String productId;// 产品ID
		}

		/**
		 * Empty rather than null if the reply has no deviceList key.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备序列号列表
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject o) {
			Gson gson = new Gson();
			try {
				// Type mismatches throw here; the catch prints the trace, and data is left null on
				// a fresh Response.
				this.data = gson.fromJson(o.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data = new RequestData();// TelberenReps里面的data

	@Override
	public boolean build() {
		return buildSaasApi("device.list.GetBasicListByIds",
				new Gson().toJson(this.data), "123127");
	}


	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
