/*
 * Creates an order for a combined group of goods. data carries the channel, device, group and
 * combine-group ids, an optional coupon code and the goodsList. build() serializes it with Gson
 * for buildSaasApi under "order.create.CreateForCombine", and the Response from createResponse()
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
 * 创建组合订单接口
 */
public class CreateForCombine extends SaasApiRequest {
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
		 * orderId is a String, so a numeric id in the reply is read as its text form; for example,
		 * 1024 becomes "1024".
		 */
		public String orderId;
	}

	public static class RequestData {
		public String channelId;
		public String combineGroupId;
		/**
		 * If couponUserCode is left null, it is omitted from the JSON entirely, whereas an empty
		 * string is sent as "".
		 */
		public String couponUserCode;
		public String deviceId;
		public String groupId;
		public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();

		public static class GoodsListElement {
			/**
			 * Both fields are primitives, so an unset element is sent as goodsId 0 and num 0.
			 */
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
		return this.buildSaasApi("order.create.CreateForCombine", sdata, "3421");
	}
}
