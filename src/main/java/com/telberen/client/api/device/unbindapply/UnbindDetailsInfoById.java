/*
 * Fetches the details of one unbind application, chosen by its numeric applyId, through
 * device.unbindapply.UnbindDetailsInfoById. The reply gives the applicant, phone number, device
 * code and several picture strings. build serializes data with Gson, and the Response's parseData
 * maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.device.unbindapply;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindDetailsInfoById extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("device.unbindapply.UnbindDetailsInfoById", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		/**
		 * As a primitive long this is always sent, so leaving it unset sends 0 rather than
		 * omitting the key.
		 */
		public long applyId;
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
		public String signaturePic;
		public String phoneNum;
		public String deviceCode;
		public String idcardBackPic;
		public String applicant;
		public String idcardFrontPic;
		public String devicePic;
	}
}
