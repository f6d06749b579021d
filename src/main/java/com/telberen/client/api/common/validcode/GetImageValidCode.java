/*
 * Requests an image of a given height and width through the common.validcode.GetImageValidCode
 * call. It reads back the image with its codeId and expiredTime, and codeId is the field that
 * CheckImageValidCode later sends. build() serializes data with Gson, and parseData binds the
 * reply.
 */
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetImageValidCode extends SaasApiRequest {
	public RequestData data;

	public GetImageValidCode() {
		data = new RequestData();
	}

	public boolean build() {
		return buildSaasApi("common.validcode.GetImageValidCode", new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		/**
		 * Both sizes are primitive ints, so they are always sent. When left unset they go out as
		 * height 0 and width 0.
		 */
		public int height;
		public int width;
	}

	public static class ResponseData {
		public String codeId;
		/**
		 * A reply without this key leaves expiredTime at 0.
		 */
		public int expiredTime;
		public String image;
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
