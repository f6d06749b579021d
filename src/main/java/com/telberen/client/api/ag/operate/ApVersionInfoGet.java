/*
 * Asks for AP version details across several devices. Each DevicesElement in data.devices names a
 * deviceId and the AP ids in apList, and build() turns the whole tree into JSON for
 * ag.operate.ApVersionInfoGet. The Response maps the reply into per-device lists of AplistElement,
 * each holding a version, a canBeUpgrade boolean and a nested UpgradeInfo.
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
 * 获取AP版本信息 ag.operate.ApVersionInfoGet
 */
public class ApVersionInfoGet extends SaasApiRequest {
	public RequestData data;
	
	public ApVersionInfoGet() {
		this.data = new RequestData();
	}
	@Override
	public boolean build() {
		return buildSaasApi("ag.operate.ApVersionInfoGet", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public List<DevicesElement> devices;
		public RequestData() {
			devices = new ArrayList<DevicesElement>();
		}
		public static class DevicesElement {
			public String deviceId;
			public List<String> apList;
			public DevicesElement() {
				apList = new ArrayList<String>();
			}
		}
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
			devices = new ArrayList<DevicesElement>();
		}
		public static class DevicesElement {
			public String deviceId;
			/**
			 * The reply key is aplist, unlike apList in the request, because Gson uses field names
			 * as JSON keys; renaming either field changes the key it reads or writes.
			 */
			public List<AplistElement> aplist;
			public DevicesElement() {
				aplist = new ArrayList<AplistElement>();
			}
			public static class AplistElement {
				public String apId;
				public String version;
				public boolean canBeUpgrade;
				public UpgradeInfo upgradeInfo;
				public AplistElement() {
					// Built up front so upgradeInfo is non-null when the reply has no upgradeInfo
					// key; Gson replaces it with the parsed value when the key is present.
					upgradeInfo = new UpgradeInfo();
				}
				
				public static class UpgradeInfo {
					public String version;
					public String description;
					public String packageUrl;
				}
			}
		}
	}
}
