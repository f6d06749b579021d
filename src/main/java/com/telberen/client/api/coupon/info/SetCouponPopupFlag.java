/*
 * Sends a chargeType and a flag as the coupon.info.SetCouponPopupFlag call, and GetCouponPopupFlag
 * reads the popupFlag back for the same chargeType. build() serializes data with Gson. The
 * Response binds the reply only to a placeholder ResponseData.
 */
package com.telberen.client.api.coupon.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetCouponPopupFlag extends SaasApiRequest {
	public RequestData data;

	public SetCouponPopupFlag() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("coupon.info.SetCouponPopupFlag", new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String chargeType;
		/**
		 * flag is a String, so it is dropped from the JSON while null.
		 */
		public String flag;
	}

	public static class ResponseData {
		/**
		 * _nouse gives Gson something to bind, and it is set only if the reply has a key of that
		 * name.
		 */
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
