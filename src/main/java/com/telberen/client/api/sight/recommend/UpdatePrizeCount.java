/*
 * Sends a resourceId to sight.recommend.UpdatePrizeCount via build. It reads back a prizeCount
 * through the Response returned by createResponse, which Gson fills in parseData.
 */
package com.telberen.client.api.sight.recommend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdatePrizeCount extends SaasApiRequest {
	public static class RequestData {
		public long resourceId;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.recommend.UpdatePrizeCount",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		/**
		 * This is 0 both when the service returns zero and when the key is missing.
		 */
		public long prizeCount;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A parse failure prints the trace and leaves data null for a new Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
