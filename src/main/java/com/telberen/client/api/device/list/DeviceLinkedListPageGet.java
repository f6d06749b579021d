/*
 * Prepares a paged call to device.list.DeviceLinkedListPageGet. build() serializes data with Gson
 * for buildSaasApi, and the Response from createResponse() maps the reply into a list of device
 * ids, each with its channel ids.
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
 * 获取用户关联设备列表
 * 
 */
public class DeviceLinkedListPageGet extends SaasApiRequest {
	/**
	 * limit, offset and sortType are ints and are always written, as 0 when unset; type is left
	 * out while null. A fresh request therefore sends {"limit":0,"offset":0,"sortType":0}.
	 */
	public static class RequestData {
		public int limit; // 限制数
		public String type;// 0-所有设备 1-摄像头/AP 2-网关 3-门锁
		public int offset;// 偏移
		public int sortType;// 排序方式 0-默认按新绑定的时间降序排列，1-按添加时间降序，2-按添加时间升序， 3-按ABCD字母升级，4-按ABC字母降序降序
	}

	public RequestData data = new RequestData();// TelberenReps里面的data

	@Override
	public boolean build() {
		return buildSaasApi("device.list.DeviceLinkedListPageGet",
				new Gson().toJson(this.data), "3421");
	}


	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public static class DeviceListElement {
			public String deviceId;
			public static class ChannelsElement {
				public String channelId;// "X46F37725_0"
			}

			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

		}

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();// 设备列表
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject o) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the trace is printed and data stays null.
				this.data = gson.fromJson(o.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}
}
