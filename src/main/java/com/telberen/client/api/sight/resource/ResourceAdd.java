/*
 * Adds a new resource. build serializes the label ids, title, URLs, type, intro and location
 * fields for sight.resource.ResourceAdd, and the Response from createResponse reads back a
 * forbidden flag and an expireTime string.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ResourceAdd extends SaasApiRequest {
	public static class RequestData {

		public List<Long> labelId = new ArrayList<Long>();
		public String title;
		public String contentUrl;
		public String imgUrl;
		public String type;
		public String intro;
		public String location;
		/**
		 * Coordinates are sent as strings, so their formatting is up to the caller. Gson omits any
		 * that are left unset.
		 */
		public String longitude;
		public String latitude;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.resource.ResourceAdd",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public boolean forbidden;
		public String expireTime;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// On failure data stays null, so check it before reading forbidden, which defaults
				// to false only once data exists.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
