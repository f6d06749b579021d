/*
 * Loads the full detail of one order from its orderId. build() serializes data for buildSaasApi
 * under "order.detail.GetByUserId", and parseData maps the reply onto ResponseData. ResponseData
 * holds the display status, timing fields, payment method, money totals and the list of purchased
 * items.
 */
package com.telberen.client.api.order.detail;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取订单列表详细信息
 */
public class GetByUserId extends SaasApiRequest {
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
		 * Money values here are doubles rather than strings, so Gson takes numbers or numeric
		 * strings, and binary rounding applies; for example, 0.1 + 0.2 is not exactly 0.3.
		 */
		public double couponTotalDiscount;
		public String createTime; // 生成时间
		/**
		 * If the key is missing, this stays 0, which matches none of the listed statuses.
		 */
		public int displayStatus; // (1待支付、2已支付、3已取消、4已关闭)
		public double finalMoney; // 最终支付金额
		public int isRenew;
		public int leftTime; // 关闭时间
		public String orderId;
		public String paymentName; // 付款方式
		public String pmtType;
		public String shipTime; // 支付时间
		public double totalMoney; // 总金额
		/**
		 * When the reply has no itemList key, this initialised list stays empty instead of null.
		 */
		public List<ItemListElement> itemList = new ArrayList<ItemListElement>();

		public static class ItemListElement {
			/**
			 * These ids are ints, so a reply value beyond the int range makes Gson throw and
			 * leaves data null.
			 */
			public int goodsId;
			public String goodsName;
			public String goodsType;
			public String imgSrc;
			public int itemId;
			public String itemType;
			public int num;
			public double salePrice;
			public String specDescInfo;
			public int totalGoodsId;
		}
	}

	public static class RequestData {
		/**
		 * A null orderId is dropped from the request JSON by Gson's default null handling.
		 */
		public String orderId;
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
		return this.buildSaasApi("order.detail.GetByUserId", sdata, "141627");
	}
}
