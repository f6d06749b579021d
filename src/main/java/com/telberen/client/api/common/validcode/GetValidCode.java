/*
 * Sends accessToken, account, areaCode, type and usage as the common.validcode.GetValidCode call.
 * The field named accessToken is also what CheckValidCode returns. build() serializes data with
 * Gson, and the Response only binds the reply to a placeholder ResponseData.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetValidCode extends SaasApiRequest {
	public RequestData data;

	public GetValidCode() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("common.validcode.GetValidCode", new Gson().toJson(data), "61452");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String accessToken;
		public String account;
		public String areaCode;
		public String type;
		public String usage;
	}

	public static class ResponseData {
		/**
		 * _nouse only gives Gson a class to bind to, and the reply's keys are otherwise ignored.
		 * Parsing an empty object still leaves data non-null.
		 */
		public int _nouse;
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
