/*
 * Asks the common.validcode.GetGeeTestValidCode call for challenge, gt and gtServerStatus strings
 * for an account and usage. Its challenge and gtServerStatus carry the same names as fields in
 * CheckGeeTestValidCode's request. build() serializes data with Gson, and parseData binds the
 * reply.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetGeeTestValidCode extends SaasApiRequest {
	public RequestData data;

	public GetGeeTestValidCode() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("common.validcode.GetGeeTestValidCode", new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		/**
		 * Fields left null are dropped by Gson, so a request with neither account nor usage set is
		 * sent as an empty JSON object.
		 */
		public String account;
		public String usage;
	}

	public static class ResponseData {
		public String challenge;
		public String gt;
		public String gtServerStatus;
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
