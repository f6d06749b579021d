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
 * This operation is used by app to query home device in a simplified manner
 */
public class BasicList extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public static class ChannelListElement {
				public String familyName; // @desc Household name.
				public String familyId; 
				public String channelName; // @desc Channel name.
				public long groupId; // @desc Group ID.
				public String groupName;
				public String catalogIcon; 
				public long roomId; // @desc Room ID.
				public String channelId; // @desc Channel ID.
				public String roomName;
			}
			public static class ApListElement {
				public String familyName; // @desc Household name.
				public String familyId; 
				public String groupName;
				public String catalogIcon; 
				public String apName; // @desc AP name.
				public long roomId; 
				public String apType;
				public String icon; 
				public long groupId; // @desc Group ID.
				public String roomName;
				public String apId; 
			}
			public String familyName; // @desc Household name.
			public String productIcon;
			public String productId; // @desc Product ID.
			public String groupName;
			public String familyId; 
			public String deviceModel;
			public String groupControlFlg; 
			public String ownerNickname;
			public String deviceModelName;
			public String catalog; 
			public String roomName;
			/**
			 * The capitalized names must stay as they are, because Gson matches them
			 * case-sensitively against the response keys.
			 */
			public String BluetoothModeName;
			public String BluetoothModeName2;
			public String icon; 
			public String uuid; // @desc Device UUID.
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
			public String serverDeviceType;
			public String brand;
			public List<ApListElement> apList = new ArrayList<ApListElement>();
			public String deviceId; // @desc Device ID.
			public String productModel;
			public int channelNum; // @desc Number of channels
			public long groupId; // @desc Group ID.
			public long roomId; // @desc Room ID.
			public String catalogIcon; 
			public String deviceName;
		}
		public String transferStr;
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
		public boolean hasNextPage;
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				// A parse failure is swallowed after printing its trace, leaving data null;
				// callers must test it before reading deviceList.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		public String groupId = null; // @desc Group ID. 
		public String familyId = null; // @desc Home ID. 
		public String roomId = null; // @desc Room ID. 
		/**
		 * A null transferStr is dropped from the JSON, so the first page request carries no
		 * transferStr key.
		 */
		public String transferStr = null;
		public long offset = 0; // @desc Offset.
		/**
		 * limit defaults to 0 and is always sent, since a primitive is never omitted the way a
		 * null String is.
		 */
		public int limit = 0; // @desc Number of returned records.
	}

	public BasicList() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		// The body is the Gson form of data, built fresh on each call, so changes to data before
		// build are included.
		return buildSaasApi("device.list.BasicList", new Gson().toJson(data), "168611");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
