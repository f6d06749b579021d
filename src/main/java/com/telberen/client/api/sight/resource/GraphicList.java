/*
 * Pages through graphic entries. build serializes start and pageSize for
 * sight.resource.GraphicList with code "16034". parseData in the Response from createResponse maps
 * each entry, including its userId, nickName and avatarUrl, into ItemElement.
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

public class GraphicList extends SaasApiRequest {
	public static class RequestData {
		public long start;
		public int pageSize;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.resource.GraphicList",
				new Gson().toJson(data), "16034");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class ItemElement {
			public String title;
			public String imgUrl;
			public String type;
			/**
			 * This is a long, so it can be passed to GetResourceById directly, unlike the text ids
			 * in GetCollectionList and GetUserResourceList.
			 */
			public long resourceId;
			public long userId;
			public String nickName;
			public String avatarUrl;
			public long browseCount;
		}

		public List<ItemElement> item = new ArrayList<ItemElement>();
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
