/*
 * Pages through the collection list. build serializes start and limit for
 * sight.resource.GetCollectionList with code "6727", and the Response from createResponse decodes
 * the reply into ItemElement entries with Gson. Both request fields are primitives, so they are
 * always sent, as 0 when unset.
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

public class GetCollectionList extends SaasApiRequest {
	public static class RequestData {
		public long start;
		public int limit;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.resource.GetCollectionList",
				new Gson().toJson(data), "6727");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class ItemElement {
			public String title;
			public String imgUrl;
			public String type;
			public String status;
			/**
			 * This id is held as text, while request classes such as ResourceDelete take
			 * resourceId as a long.
			 */
			public String resourceId;
		}

		public List<ItemElement> item = new ArrayList<ItemElement>();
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
