/*
 * Looks up a cloud-storage strategy card by number. build sends cardNo as Gson JSON with its own
 * fixed code, and the Response reads the card status, stream type and day counts as strings.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 云存储策略卡信息查询接口
 */
public class CloudStorageStrategyCardInfoGet extends SaasApiRequest {
	public CloudStorageStrategyCardInfoGet() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("strategy.storage.CloudStorageStrategyCardInfoGet", gson.toJson(this.data), "6801");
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

	/**
	 * Day counts are Strings, so a numeric reply value arrives as text; for example, 30 becomes
	 * "30". A key spelled serviceTime would not fill seviceTime.
	 */
	static public class ResponseData {
		/** 卡状态 */
		public String cardStatus;
		/** 服务方式 */
		public String streamType;
		/** 服务天数 */
		public String seviceTime;
		/** 录像天数 */
		public String recordSaveDays;
	}

	static public class RequestData {
		/** 卡号 */
		public String cardNo;
	}

	public RequestData data;
}
