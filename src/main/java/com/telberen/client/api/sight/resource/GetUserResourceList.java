/*
 * Fetches a resource list together with follow, follower, collection and publish counts. build
 * serializes resourceType, resourceId, userId and limit for sight.resource.GetUserResourceList
 * with code "11611", and the Response from createResponse decodes the items and the counts.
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

public class GetUserResourceList extends SaasApiRequest {
	public static class RequestData {
		public String resourceType;
		/**
		 * resourceId, userId and limit are primitives, so they are always sent, as 0 when unset. A
		 * null resourceType is left out.
		 */
		public long resourceId;
		public long userId;
		public int limit;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.resource.GetUserResourceList",
				new Gson().toJson(data), "11611");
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
			public String resourceId;
		}

		public List<ItemElement> item = new ArrayList<ItemElement>();
		public long followCount;
		/**
		 * This is read as a string, not a boolean.
		 */
		public String focusStatus;
		public long followerCount;
		public long collectionCount;
		public long publishCount;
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
