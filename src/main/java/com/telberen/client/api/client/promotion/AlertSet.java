/*
 * Sends type, account, alertId and state as Gson JSON through buildSaasApi, and parses the reply
 * into a ResponseData that carries only _nouse. The request JSON is taken when build() runs, so
 * fields set afterwards are not sent.
 */
package com.telberen.client.api.client.promotion;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlertSet extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("client.promotion.AlertSet",
			new Gson().toJson(data),
			"10833");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public String type;
        public String account;
        public String alertId;
        public String state;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is only printed, not thrown, so data stays null on a fresh
				// Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }

    public static class ResponseData {
        public int _nouse;
    }
}
