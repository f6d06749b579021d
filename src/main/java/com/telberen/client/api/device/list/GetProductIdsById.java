/*
 * Prepares a call to device.list.GetProductIdsById that sends one device id. Response.parseData
 * maps the reply through Gson into a list of device records with product, model, owner account and
 * binding fields.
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
 * 获取设备信息
 * 
 */
public class GetProductIdsById extends SaasApiRequest {
	public static class RequestData {
		/**
		 * This is the request's only field. Left null, it is omitted, so the body is {}.
		 */
		public String deviceId;// 设备序列号
	}

	public static class ResponseData {
		public static class DeviceListElement {
			public String deviceId; // 设备序列号
			public String userAccount;// 设备关联用户账号
			public String productId;// 设备产品ID
			public String deviceModelName;// 设备型号名称
			public String deviceName;// 设备名字
			public String deviceModel;// 设备型号catalog
			public String status;// 设备状态
			public String bindStatus;// 帐号绑定状态 0 未绑定，1已绑定
			public String icon;// 设备图标
			/**
			 * Held as a String, so a JSON true, false or number is stored as its text form.
			 */
			public String deviceExists; // 设备是否存在
		}

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备列表
	}

	public RequestData data = new RequestData();// TelberenReps里面的data

	@Override
	public boolean build() {
		return buildSaasApi("device.list.GetProductIdsById",
				new Gson().toJson(this.data), "97253");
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
				// Any JsonParseException from this mapping is caught below, leaving data null on a
				// fresh Response.
				this.data = gson.fromJson(o.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}
}
