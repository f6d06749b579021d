/*
 * Sends deviceId and apId as ag.operate.GetApDevices and receives a list of devices, each with
 * deviceId, apModel, name and catalog.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取AP视频列表 ag.operate.GetApDevices
 */
public class GetApDevices extends SaasApiRequest {
	public RequestData data;

	public GetApDevices() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		// The request carries only these two ids, and either one left null is omitted from the
		// JSON.
		return buildSaasApi("ag.operate.GetApDevices", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public List<DevicesElement> devices;

		public ResponseData() {
			// The empty default list lets callers iterate devices without a null check when the
			// reply lacks the key, though an explicit null in the reply still sets the field to
			// null.
			devices = new ArrayList<DevicesElement>();
		}

		public static class DevicesElement {
			public String deviceId;
			public String apModel;
			public String name;
			public String catalog;
		}
	}

}
