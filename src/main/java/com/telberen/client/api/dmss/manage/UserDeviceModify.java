/*
 * Changes a stored device through dmss.manage.UserDeviceModify, using the same String fields as
 * UserDeviceAdd and getting back a reply with only a placeholder int. build serializes data with
 * Gson at call time for buildSaasApi, and createResponse supplies the Response whose parseData
 * maps the reply.
 */
package com.telberen.client.api.dmss.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceModify extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("dmss.manage.UserDeviceModify", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		/**
		 * Because Gson drops null fields, only the fields assigned here are sent; for example,
		 * setting did and roomName yields a body holding just those two keys.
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
