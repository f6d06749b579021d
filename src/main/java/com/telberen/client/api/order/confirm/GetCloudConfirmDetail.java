/*
 * Fetches confirm-order data for cloud course goods. The caller fills data with the channel,
 * device, product, goods type and a goodsList of goodsId/num pairs. build() turns it into JSON for
 * buildSaasApi under "order.confirm.GetCloudConfirmDetail", and the Response from createResponse()
 * maps the reply onto ResponseData. The reply carries amounts and discounts as strings, one
 * applied coupon object, the priced goods lines and the payment apps on offer.
 */
package com.telberen.client.api.order.confirm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取单个云课程确认订单数据接口
 */
public class GetCloudConfirmDetail extends SaasApiRequest {

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jData) {
			final Gson gson = new Gson();
			try {
				// A JsonParseException is printed and swallowed, leaving data null; other runtime
				// exceptions still propagate to the caller.
				this.data = gson.fromJson(jData.toString(),
						ResponseData.class);
			} catch (final JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String couponTotalDiscount;
		public String orderTotalDiscount;
		public String totalAmount; // 订单总金额
		/**
		 * Gson builds ResponseData through its no-argument constructor, so these initialisers
		 * survive when the reply omits the key; an absent coupon or list then reads as empty
		 * rather than null.
		 */
		public UseCouponInfo useCouponInfo = new UseCouponInfo();
		public List<ListElement> list = new ArrayList<ListElement>();
		public List<PayInfoElement> payInfo = new ArrayList<PayInfoElement>();

		public static class PayInfoElement {
			public String appId;
			public String displayName; // APP的名字
		}

		public static class ListElement {
			public long goodsId;
			public String goodsName;
			public long goodsTypeId;
			public String imgSrc;
			public String itemType;
			public String mktPrice;
			public int nums;
			public String salePrice;
			public String specDescInfo;
			public long totalGoodsId;
		}

		public static class UseCouponInfo {
			public long couponId;
			public String couponName;
			public String couponUserCode;
			public String discountMoney;
		}
	}

	public static class RequestData {
		public String channelId;
		public String deviceId;
		public String goodsType; // (VIDEO:课程商品(普通商品)；VIP：月费商品)
		public String productId;
		/**
		 * Gson leaves null fields out by default, so unset strings such as channelId are dropped
		 * from the request, while goodsList is always sent, as [] when empty.
		 */
		public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();

		public static class GoodsListElement {
			public long goodsId;
			public int num;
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
		return this.buildSaasApi("order.confirm.GetCloudConfirmDetail", sdata,
				"3421");
	}
}
