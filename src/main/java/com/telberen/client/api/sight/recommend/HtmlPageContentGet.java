/*
 * Asks the service for page content by URL. build serializes data.url for
 * sight.recommend.HtmlPageContentGet, and the Response from createResponse reads back a single
 * content string.
 */
package com.telberen.client.api.sight.recommend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class HtmlPageContentGet extends SaasApiRequest {
	public static class RequestData {
		/**
		 * Gson skips null fields, so if url is never set the body is just {}.
		 */
		public String url;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.recommend.HtmlPageContentGet",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public String content;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// If the reply has no content key, content stays null. A parse error prints a
				// trace and leaves data null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
