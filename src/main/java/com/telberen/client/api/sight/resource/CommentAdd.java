/*
 * Posts a comment on a resource through sight.resource.CommentAdd. build serializes the request
 * data with the code "4170", and the Response from createResponse reads back an expireTime string.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CommentAdd extends SaasApiRequest {
	public static class RequestData {
		public long resourceId;
		public String resourceType;
		public String content;
		/**
		 * commentId is a primitive, so it is always sent, as 0 when never set.
		 */
		public long commentId;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.resource.CommentAdd",
				new Gson().toJson(data), "4170");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public String expireTime;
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
