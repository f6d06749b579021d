/*
 * Sends a code together with its codeId, usage and captchaMetaData as the
 * common.validcode.CheckImageValidCode call and reads back a token. build() serializes data to
 * JSON with Gson. The Response returned by createResponse() turns the reply into ResponseData.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckImageValidCode extends SaasApiRequest {
	public RequestData data;

	public CheckImageValidCode() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("common.validcode.CheckImageValidCode", new Gson().toJson(data), "37047");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String captchaMetaData;
		public String code;
		public String codeId;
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
				// On a JsonParseException the stack trace is printed and data keeps its earlier
				// value. On a fresh Response that value is null, so callers need to check data
				// before use.
				e.printStackTrace();
			}
		}
	}
}
