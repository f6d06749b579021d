/*
 * Submits the challenge, validate and seccode values with account and usage as the
 * common.validcode.CheckGeeTestValidCode call and reads back a token. build() serializes data with
 * Gson, and the Response from createResponse() binds the reply to ResponseData in parseData.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckGeeTestValidCode extends SaasApiRequest {
	public RequestData data;

	public CheckGeeTestValidCode() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("common.validcode.CheckGeeTestValidCode", new Gson().toJson(data), "152485");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String account;
		public String captchaMetaData;
		public String challenge;
		public String gtServerStatus;
		public String seccode;
		public String usage;
		public String validate;
	}

	public static class ResponseData {
		public String token;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// The org.json object is turned back into text so Gson can bind it by field name.
				// A reply without a token key leaves token null.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
