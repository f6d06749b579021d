/*
 * Sends a type and a list of goods with quantities as the coupon.info.GetValidCouponList call. It
 * reads back coupons split into canUseList and cannotUseList. build() serializes data with Gson,
 * including each GoodsListElement. parseData binds both lists, each with its own element class,
 * into ResponseData.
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

public class GetValidCouponList extends SaasApiRequest {
	public RequestData data;

	public GetValidCouponList() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("coupon.info.GetValidCouponList", new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		/**
		 * Each entry is written as an object inside the goodsList array. For example, goodsId 12
		 * and num 2 become one object with those two keys.
		 */
		public static class GoodsListElement {
			public long goodsId;
			public int num;
		}

		public String type;

		public RequestData() {
			// goodsList starts empty, so a request with no goods still sends the key, as an empty
			// array.
			goodsList = new ArrayList<>();
		}

		public List<GoodsListElement> goodsList;
	}

	public static class ResponseData {
		public static class CanUseListElement {
			public String beginTime;
			/**
			 * couponId is a long here but a String in CannotUseListElement. There, Gson keeps a
			 * numeric id as its text.
			 */
			public long couponId;
			public String couponName;
			public String couponUserCode;
			public String discountMoney;
			public String endTime;
			public int limitConditionType;
			public String moneyCondition;
		}

		public ResponseData() {
			// Both lists are made here because Gson uses this constructor, so either one is empty,
			// not null, when the reply omits it.
			canUseList = new ArrayList<>();
			cannotUseList = new ArrayList<>();
		}

		public List<CanUseListElement> canUseList;

		public static class CannotUseListElement {
			public String beginTime;
			public String couponId;
			public String couponName;
			public String couponUserCode;
			public String discountMoney;
			public String endTime;
			public int limitConditionType;
			public String moneyCondition;
		}

		public List<CannotUseListElement> cannotUseList;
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
