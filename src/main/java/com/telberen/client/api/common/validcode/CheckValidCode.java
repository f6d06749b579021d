/*
 * Sends an account, type, usage and validCode as the common.validcode.CheckValidCode call. It
 * reads back a valid flag and an accessToken. build() serializes data with Gson, and the matching
 * Response's parseData binds the reply to ResponseData.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckValidCode extends SaasApiRequest {
	public RequestData data;

	public CheckValidCode() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("common.validcode.CheckValidCode", new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String account;
		public String type;
		public String usage;
		public String validCode;
	}

	public static class ResponseData {
		public String accessToken;
		/**
		 * A reply without a valid key leaves this false, the Java default for boolean, so a
		 * missing key reads the same as an explicit false.
		 */
		public boolean valid;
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
