/*
 * Sends a resourceId to sight.recommend.UpdateBrowseCount via build. The Response made by
 * createResponse then reads back the browse count the service returns.
 */
package com.telberen.client.api.sight.recommend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateBrowseCount extends SaasApiRequest {
	public static class RequestData {
		public long resourceId;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.recommend.UpdateBrowseCount",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		/**
		 * This stays 0 when the reply lacks browseCount, so a real 0 cannot be told apart from a
		 * missing value.
		 */
		public long browseCount;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A parse failure leaves data null for a new Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
