/*
 * Sends a channelId, a deviceId and a list of chargeTypes as the
 * coupon.info.GetCouponListByServices call. It reads back couponCount and a list of coupons.
 * build() serializes data with Gson. parseData binds the reply, including nested CouponListElement
 * objects, into ResponseData.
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

public class GetCouponListByServices extends SaasApiRequest {
	public RequestData data;

	public GetCouponListByServices() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("coupon.info.GetCouponListByServices", new Gson().toJson(data), "76641");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String channelId;
		public String deviceId;

		public RequestData() {
			// chargeTypes starts empty, so an untouched list is still sent, as an empty array.
			// channelId and deviceId are instead dropped while they are null.
			chargeTypes = new ArrayList<>();
		}

		public List<String> chargeTypes;
	}

	public static class ResponseData {
		public int couponCount;

		public ResponseData() {
			// Because Gson uses this constructor, couponList stays non-null when the reply omits
			// it.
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
				// Gson builds each coupon through this constructor. A coupon entry without
				// limitGoodsList or chargeType therefore still holds empty lists.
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
