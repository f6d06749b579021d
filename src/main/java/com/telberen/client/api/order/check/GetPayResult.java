/*
 * Queries the payment result of one order. The caller sets data.orderId, build() serializes data
 * with Gson and passes it to buildSaasApi under "order.check.GetPayResult", and createResponse()
 * supplies the Response whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.order.check;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取支付结果
 */
public class GetPayResult extends SaasApiRequest {

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jData) {
			final Gson gson = new Gson();
			try {
				// If the JSON cannot be mapped, the exception is only printed and data stays null,
				// so callers must check data before reading it.
				this.data = gson.fromJson(jData.toString(), ResponseData.class);
			} catch (final JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public String appId;
		public int checkStatus;
		public long orderId;
		public double payed;
	}

	public static class RequestData {
		/**
		 * orderId is a primitive, so an unset value is still sent as 0.
		 */
		public long orderId;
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
		return this.buildSaasApi("order.check.GetPayResult", sdata, "29569");
	}
}
