/*
 * Looks up one coupon by couponId, couponType and an operate string through the
 * coupon.info.GetCouponDetailById call. It reads back the coupon's name, status, money and time
 * strings and its limit lists. build() serializes data with Gson, and parseData binds the reply to
 * ResponseData.
 */
package com.telberen.client.api.coupon.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCouponDetailById extends SaasApiRequest {
	public RequestData data;

	public GetCouponDetailById() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("coupon.info.GetCouponDetailById", new Gson().toJson(data), "37233");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		/**
		 * couponId and couponType are primitives, so they are sent as 0 when unset. operate is
		 * omitted while it is null.
		 */
		public long couponId;
		public int couponType;
		public String operate;
	}

	public static class ResponseData {
		public String couponName;
		public String couponStatus;
		public String couponUserCode;
		public String discountMoney;
		public String getBeginTime;
		public String getEndTime;
		public int limitConditionType;
		public String moneyCondition;
		public String useBeginTime;
		public String useEndTime;
		public List<Long> limitGoodsList;

		public ResponseData() {
			// Gson creates ResponseData through this no-arg constructor, so a reply with no
			// limitGoodsList key yields an empty list, not null.
			limitGoodsList = new ArrayList<>();
		}

		/**
		 * Field initializers run before the constructor body, wherever they are written. So
		 * chargeType is also an empty list when the reply lacks it.
		 */
		public List<String> chargeType = new ArrayList<>();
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
