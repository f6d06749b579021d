/*
 * Prepares a call to device.list.DeviceListSupportAlg, which takes no real input, and maps the
 * reply into a list of devices with id and name; Response.parseData fills data through Gson.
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
 * 获取支持人脸/人体识别报警的设备列表
 * 
 */
public class DeviceListSupportAlg extends SaasApiRequest {
	public static class RequestData {
		/**
		 * This is the only field, so the body sent is {"_nouse":0}.
		 */
		public int _nouse; // 废数据
	}

	public static class ResponseData {
		public static class DevicesElement {
			public String deviceId;// 设备序列号
			public String name;
		}

		/**
		 * Empty rather than null when the reply has no devices key.
		 */
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();// 支持人脸/人体识别报警的设备列表
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject o) {
			Gson gson = new Gson();
			try {
				// A failed parse prints the trace and leaves data null.
				this.data = gson.fromJson(o.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data = new RequestData();// TelberenReps里面的data

	@Override
	public boolean build() {
		return buildSaasApi("device.list.DeviceListSupportAlg",
				new Gson().toJson(this.data), "78782");
	}


	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
