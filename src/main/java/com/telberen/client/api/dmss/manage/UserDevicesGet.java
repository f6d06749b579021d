/*
 * Fetches a user's stored devices through dmss.manage.UserDevicesGet. The request body carries
 * only a placeholder int, and the reply becomes a list of DeviceListElement entries. Each entry
 * has the same String fields that UserDeviceAdd and UserDeviceModify send, so an entry's did can
 * feed a later modify or delete. build serializes data with Gson, and the Response's parseData
 * fills data.
 */
package com.telberen.client.api.dmss.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserDevicesGet extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("dmss.manage.UserDevicesGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				// Reply JSON that does not fit ResponseData is caught and printed, and data stays
				// null. A reply without deviceList still yields an empty list, because Gson keeps
				// the field's initial value.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	//声明返回参数字段
	public static class ResponseData{
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
		public static class DeviceListElement{
			public String did;
			public String showRoomName;
			public String deviceIp;
			public String extra;
			public String deviceUserName;
			public String moduleType;
			public String devicePassword;
			public String previewType;
			public String deviceName;
			public String playbackType;
			public String hasVto;
			public String deviceDdnsDomain;
			public String channelCount;
			public String isSupportPreview;
			public String soundOnly;
			public String devicePort;
			public String deviceAddType;
			public String deviceSerialNumber;
			public String roomName;
		}
	}
}
