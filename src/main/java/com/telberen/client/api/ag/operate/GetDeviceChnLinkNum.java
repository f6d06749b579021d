/*
 * Sends ag.operate.GetDeviceChnLinkNum with no ids and receives per-channel linkage counts. Each
 * element pairs a deviceId and channelId with num and maxNum.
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
 * 获取联动关系 ag.operate.GetDeviceChnLinkNum
 */
public class GetDeviceChnLinkNum extends SaasApiRequest {
	public RequestData data;

	public GetDeviceChnLinkNum() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		// RequestData holds only the int _nouse, so the body is {"_nouse":0} unless a caller
		// changes it; Gson writes primitives even when they are zero.
		return buildSaasApi("ag.operate.GetDeviceChnLinkNum", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public int _nouse;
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
		public List<LinkagesElement> linkages;

		public ResponseData() {
			linkages = new ArrayList<LinkagesElement>();
		}

		public static class LinkagesElement {
			public String channelId;
			/**
			 * Both counts default to 0 when their keys are missing, so a pair of zeros cannot be
			 * told apart from absent keys.
			 */
			public int num;
			public int maxNum;
			public String deviceId;
		}
	}

}
