/*
 * Sends ag.operate.ObtainApSnapKey with device and AP ids, a type, account, accessToken and a
 * nested transferContent. It reads back snapKey, time and keyId as strings.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取AP快照信息 ag.operate.ObtainApSnapKey
 */
public class ObtainApSnapKey extends SaasApiRequest {
	public RequestData data;

	public ObtainApSnapKey() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		return buildSaasApi("ag.operate.ObtainApSnapKey", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public String type;
		public String account;
		public String accessToken;
		public TransferContent transferContent;

		public RequestData() {
			// Created up front, so transferContent is always present in the JSON; with nothing set
			// it serialises as {"number":0,"effectTime":0}, and its null type is omitted.
			transferContent = new TransferContent();
		}

		public static class TransferContent {
			/**
			 * Separate from the outer type field; each is written under the key "type" at its own
			 * nesting level.
			 */
			public String type;
			public long number;
			public long effectTime;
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
		public String snapKey;
		public String time;
		public String keyId;
	}

}
