/*
 * Claims a coupon by couponId and couponType through the coupon.info.ReceiveCoupon call and reads
 * back a couponUserCode. The same key names appear in the coupon list replies. build() serializes
 * data with Gson, and parseData binds the reply to ResponseData.
 */
package com.telberen.client.api.coupon.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ReceiveCoupon extends SaasApiRequest {
	public RequestData data;

	public ReceiveCoupon() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("coupon.info.ReceiveCoupon", new Gson().toJson(data), "29773");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		/**
		 * Both fields are primitives, so both are always in the JSON. An unset request sends
		 * couponId 0 and couponType 0.
		 */
		public long couponId;
		public int couponType;
	}

	public static class ResponseData {
		public String couponUserCode;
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
