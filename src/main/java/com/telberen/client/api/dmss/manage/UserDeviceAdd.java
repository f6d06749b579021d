/*
 * Adds a device to a user's list through dmss.manage.UserDeviceAdd, sending its address,
 * credentials, preview and playback types and room names, all as Strings. The reply carries only a
 * placeholder int. build serializes data with Gson when it is called, so fields set afterwards are
 * not sent, and createResponse supplies the matching Response.
 */
package com.telberen.client.api.dmss.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceAdd extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("dmss.manage.UserDeviceAdd", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		/**
		 * This has the same field set as UserDeviceModify's request and UserDevicesGet's list
		 * element, so a listed device's values can be copied across field by field. Gson leaves
		 * out null fields, so an add with only did and deviceName set sends just those two keys.
		 */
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

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	//声明返回参数字段
	public static class ResponseData{
		public int _nouse;
	}
}
