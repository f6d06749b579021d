/*
 * Cancels automatic renewal of the storage strategy on one device channel. build sends deviceId
 * and channelId as Gson JSON, and the Response reads back a result string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 用户撤销存储策略自动续费接口
 */
public class CancelStorageStrategyAutoRenewal extends SaasApiRequest {
	public CancelStorageStrategyAutoRenewal() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// Both fields are Strings, so one left null is simply absent from the JSON sent.
		return buildSaasApi("strategy.storage.CancelStorageStrategyAutoRenewal", gson.toJson(this.data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// On a parse error only the trace is printed, and data stays null.
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		public String result;
	}

	static public class RequestData {
		public String deviceId;
		public String channelId;
	}

	public RequestData data;
}
