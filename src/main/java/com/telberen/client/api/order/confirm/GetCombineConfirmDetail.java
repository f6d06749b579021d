/*
 * Fetches confirm-order details for a combined group of goods. data carries the channel, device,
 * group and combine-group ids plus the goodsList. build() serializes it with Gson for buildSaasApi
 * under "order.confirm.GetCombineConfirmDetail", and the Response from createResponse() maps the
 * reply onto ResponseData. Here useCouponInfo is a list of coupons, and the reply also holds an
 * fpPriceFlag string.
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
 * 获取组合确认订单详情页
 */
public class GetCombineConfirmDetail extends SaasApiRequest {

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jData) {
			final Gson gson = new Gson();
			try {
				// Only JsonParseException is caught; it is printed and data is left null.
				this.data = gson.fromJson(jData.toString(),
						ResponseData.class);
			} catch (final JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String couponTotalDiscount;
		public String fpPriceFlag;
		public String orderTotalDiscount;
		public String totalAmount; // 订单总金额
		/**
		 * If the reply gives useCouponInfo as a single object instead of an array, Gson cannot map
		 * it onto this List and throws, so parseData leaves data null.
		 */
		public List<UseCouponInfoElement> useCouponInfo = new ArrayList<UseCouponInfoElement>();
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

		public static class UseCouponInfoElement {
			public long couponId;
			public String couponName;
			public String couponUserCode;
			public String discountMoney;
		}
	}

	public static class RequestData {
		public String channelId;
		public String combineGroupId;
		public String deviceId;
		public String groupId;
		public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();

		public static class GoodsListElement {
			public long goodsId;
			/**
			 * Both fields are primitives, so an element added without setting them is sent as
			 * goodsId 0 and num 0.
			 */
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
		return this.buildSaasApi("order.confirm.GetCombineConfirmDetail",
				sdata, "141627");
	}
}
