/*
 * Creates a VIP order. data carries the channel, device, product, pmtType, strategyId, the useVip
 * flag, an optional coupon code and the goodsList. build() serializes it with Gson for
 * buildSaasApi under "order.create.CreateOrder", and the Response from createResponse() reads back
 * the orderId as a string.
 */
package com.telberen.client.api.order.create;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新建VIP订单
 */
public class CreateOrder extends SaasApiRequest {
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jData) {
			final Gson gson = new Gson();
			try {
				this.data = gson.fromJson(jData.toString(),
						ResponseData.class);
			} catch (final JsonParseException e) {
				// On a mapping failure the trace is printed and data stays null.
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String orderId;
	}

	public static class RequestData {
		public String channelId;
		public String couponUserCode;
		public String deviceId;
		public String pmtType;
		public String productId;
		public String strategyId;
		/**
		 * useVip is a primitive int, so it is always present in the request and is 0 unless set.
		 */
		public int useVip;
		public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();

		public static class GoodsListElement {
			/**
			 * These are strings, so quantities and ids go out quoted, for example num "2"; a null
			 * one is omitted.
			 */
			public String goodsId;
			public String num;
		}
	}

	public RequestData data = new RequestData();

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		final Gson gson = new Gson();
		final String sdata = gson.toJson(this.data);
		return this.buildSaasApi("order.create.CreateOrder", sdata, "141627");
	}
}
