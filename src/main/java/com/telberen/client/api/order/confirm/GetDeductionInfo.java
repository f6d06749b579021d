/*
 * Asks the server for the compensation time when the confirm-order page is re-entered. The caller
 * supplies the order number, the remaining seconds and the server time as strings. build() sends
 * them through buildSaasApi as "order.confirm.GetDeductionInfo", and Response.parseData fills
 * ResponseData.
 */
package com.telberen.client.api.order.confirm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 重新进入确认订单页时获取补偿时间
 */
public class GetDeductionInfo extends SaasApiRequest {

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
		 * The value is a string, so the caller must parse it before doing arithmetic on the
		 * minutes.
		 */
		public String deduction; // 补偿时间(分钟)
	}

	public static class RequestData {
		public String orderNo;
		/**
		 * All three fields are strings, so numbers must be converted before assignment; for
		 * example, String.valueOf(90) is sent as "90", not 90.
		 */
		public String remainTime; // 剩余时间(秒)
		public String serviceTime; // 请求时的返回时间(秒)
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
		return this.buildSaasApi("order.confirm.GetDeductionInfo", sdata,
				"113486");
	}
}
