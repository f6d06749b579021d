/*
 * Reads a popupFlag string for one chargeType through the coupon.info.GetCouponPopupFlag call.
 * SetCouponPopupFlag takes the same chargeType along with a flag. build() serializes data with
 * Gson, and parseData binds the reply.
 */
package com.telberen.client.api.coupon.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCouponPopupFlag extends SaasApiRequest {
	public RequestData data;

	public GetCouponPopupFlag() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("coupon.info.GetCouponPopupFlag", new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		/**
		 * chargeType is left out of the JSON while it is null.
		 */
		public String chargeType;
	}

	public static class ResponseData {
		/**
		 * popupFlag is kept as text, and a reply without it leaves the field null.
		 */
		public String popupFlag;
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
