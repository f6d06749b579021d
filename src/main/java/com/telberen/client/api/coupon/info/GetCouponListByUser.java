/*
 * Fetches one page of coupons through the coupon.info.GetCouponListByUser call, selected by page,
 * count and couponType. It reads back couponCount, a popupFlag string and the coupon entries.
 * build() serializes data with Gson, and parseData binds the reply, including each
 * CouponListElement, into ResponseData.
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

public class GetCouponListByUser extends SaasApiRequest {
	public RequestData data;

	public GetCouponListByUser() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("coupon.info.GetCouponListByUser", new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		/**
		 * All three are ints, so each is always sent. A fresh request sends count 0, couponType 0
		 * and page 0.
		 */
		public int count;
		public int couponType;
		public int page;
	}

	public static class ResponseData {
		public int couponCount;
		public String popupFlag;

		public ResponseData() {
			// Gson calls this constructor, so couponList is empty rather than null when the reply
			// omits it.
			couponList = new ArrayList<>();
		}

		public static class CouponListElement {
			public String beginTime;
			public long couponId;
			public String couponName;
			public String couponUserCode;
			public String discountMoney;
			public String endTime;
			public int limitConditionType;
			public String moneyCondition;

			public CouponListElement() {
				// Both lists are created here for every element Gson builds, so entries missing
				// these keys hold empty lists.
				limitGoodsList = new ArrayList<>();
				chargeType = new ArrayList<>();
			}

			public List<Long> limitGoodsList;

			public List<String> chargeType;
		}

		public List<CouponListElement> couponList;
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
