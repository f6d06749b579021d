/*
 * Wraps the "device.list.BindBluetoothDeviceBasicListGet" call. The caller sets data.groupId,
 * build() hands Gson's JSON of RequestData to buildSaasApi, and the Response from createResponse
 * maps the reply's deviceList onto typed entries in parseData.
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
 * This operation is used to query the basic information of bound Bluetooth devices
 */
public class BindBluetoothDeviceBasicListGet extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public String shareFunctions; 
			public String catalog; 
			public String BluetoothModeName2;
			public String deviceModelName;
			/**
			 * A String here, while other calls in this package type bindId as long. Gson fills it
			 * with the JSON value as text, whether the reply sends it quoted or as a number.
			 */
			public String bindId;
			public String BluetoothModeName;
			public long groupId; // @desc Group ID.
			public String shareStatus; 
			/**
			 * A non-numeric bindTime makes the whole parse fail, and data is left unset.
			 */
			public long bindTime;
			public String deviceName;
			public String shareToOthers;
			public String uuid; // @desc Device UUID.
			public String ability;
			public String deviceModel;
			public String deviceId; // @desc Device ID.
			public String groupName;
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
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * Always serialized, so an untouched request sends {"groupId":0}.
		 */
		public long groupId = 0; // @desc Group ID.
	}

	public BindBluetoothDeviceBasicListGet() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		return buildSaasApi("device.list.BindBluetoothDeviceBasicListGet", new Gson().toJson(data), "74138");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
