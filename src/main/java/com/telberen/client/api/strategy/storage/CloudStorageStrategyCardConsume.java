/*
 * Redeems a cloud-storage strategy card for one device channel. build sends card number, device
 * id, channel id and product id as Gson JSON with its own fixed code, and the Response reads a
 * result string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 云存储策略卡消费接口
 */
public class CloudStorageStrategyCardConsume extends SaasApiRequest {
	public CloudStorageStrategyCardConsume() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// Only fields set on data before this call are sent; null ones are omitted by Gson.
		return buildSaasApi("strategy.storage.CloudStorageStrategyCardConsume", gson.toJson(this.data), "122862");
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
				// On a parse error only the trace is printed, so data stays null.
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		public String result;
	}

	static public class RequestData {
		/** 卡号 */
		public String cardNo;
		/** 设备id */
		public String deviceId;
		/** 通道id */
		public String channelId;
		/** 产品id，WIFIBOX、ISP */
		public String productId;
	}

	public RequestData data;
}
