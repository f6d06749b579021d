/*
 * Creates an ISP member strategy for one device channel. build sends deviceId and channelId as
 * Gson JSON with its own fixed code, and the Response keeps only _nouse from the reply.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 创建ISP会员策略接口
 */
public class CreateIspStorageStrategy extends SaasApiRequest {
	public CreateIspStorageStrategy() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// The JSON is taken at this call, so both ids must be set on data first; a null one is
		// omitted.
		return buildSaasApi("strategy.storage.CreateIspStorageStrategy", gson.toJson(this.data), "26239");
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
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		public int _nouse;
	}

	static public class RequestData {
		public String deviceId;
		public String channelId;
	}

	public RequestData data;
}
