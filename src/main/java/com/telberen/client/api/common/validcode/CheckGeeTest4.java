/*
 * Sends captcha check fields for an account as the common.validcode.CheckGeeTest4 call and reads
 * back a token. build() turns the public data object into JSON with Gson and passes it to
 * buildSaasApi, along with the method name and a fixed string. createResponse() supplies a
 * Response whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckGeeTest4 extends SaasApiRequest {
	public RequestData data;

	public CheckGeeTest4() {
		data = new RequestData();
	}

	public boolean build() {
		// The JSON is built during this call, so data must be filled in first. Null String fields
		// are left out, since Gson skips nulls by default.
		return buildSaasApi("common.validcode.CheckGeeTest4", new Gson().toJson(data), "152485");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String account;
		public String captchaId;
		public String captchaMetaData;
		public String captchaOutput;
		public String genTime;
		public String lotNumber;
		public String passToken;
		public String usage;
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
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
