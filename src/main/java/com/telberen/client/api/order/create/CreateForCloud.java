/*
 * Creates an order for cloud course goods. The caller fills data with the channel, device,
 * product, goods type, an optional coupon code and the goodsList. build() serializes it with Gson
 * for buildSaasApi under "order.create.CreateForCloud", and the Response from createResponse()
 * reads back the new orderId.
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
 * 新建云课程订单接口
 */
public class CreateForCloud extends SaasApiRequest {
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jData) {
			final Gson gson = new Gson();
			try {
				this.data = gson.fromJson(jData.toString(),
						ResponseData.class);
			} catch (final JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * orderId is an int here. Gson accepts a numeric value or a numeric string, but a value
		 * beyond the int range or with a fraction throws, leaving data null.
		 */
		public int orderId;
	}

	public static class RequestData {
		public String channelId;
		public String couponUserCode;
		public String deviceId;
		public String goodsType;
		public String productId;
		public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();

		public static class GoodsListElement {
			/**
			 * goodsId and num are strings in this request, so they are sent quoted, for example
			 * "12" and "1"; a null one is left out.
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
		return this.buildSaasApi("order.create.CreateForCloud", sdata, "4326");
	}
}
