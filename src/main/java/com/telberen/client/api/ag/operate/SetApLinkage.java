/*
 * Sends one linkage for an AP, as deviceId, apId, linkDeviceId, linkChannelId and hasPreset, under
 * ag.operate.SetApLinkage. The reply holds only _nouse.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// ag.operate.SetApLinkage
public class SetApLinkage extends SaasApiRequest{
	public RequestData data;
	
	public SetApLinkage() {
		this.data = new RequestData();
	}
	@Override
	public boolean build() {
		// Unlike DelApLinkages, which takes a list, this request carries a single link pair at the
		// top level of data.
		return buildSaasApi("ag.operate.SetApLinkage", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public String linkDeviceId;
		public String linkChannelId;
		/**
		 * An int, so it is always sent, as 0 when not set.
		 */
		public int hasPreset;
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
		public int _nouse;
	}

}
