/*
 * Pages through the comments on a resource. build serializes resourceId, resourceType, limit and
 * start for sight.resource.CommentList with code "6978". parseData in the Response from
 * createResponse maps the reply onto ItemElement entries, each holding its own list of
 * ReplyElement entries, and reads total alongside the page.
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

public class CommentList extends SaasApiRequest {
	public static class RequestData {
		public long resourceId;
		public String resourceType;
		public int limit;
		public long start;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.resource.CommentList",
				new Gson().toJson(data), "6978");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class ItemElement {

			/**
			 * This has every ItemElement field except isPinned and reply, so replies carry no
			 * further nesting.
			 */
			public static class ReplyElement {
				public String skipIcon;
				public String skipUrl;
				public String skipType;
				public long commentId;
				public String content;
				public long userId;
				public String nickname;
				public String avatarUrl;
				public int browseCount;
				public int prizeCount;
				public boolean isPrize;
			}

			public List<ReplyElement> reply = new ArrayList<ReplyElement>();
			public String skipIcon;
			public String skipUrl;
			public String skipType;
			public long commentId;
			public String content;
			public long userId;
			public String nickname;
			public String avatarUrl;
			/**
			 * These counts are int, while the other responses in this package use long. A value
			 * above Integer.MAX_VALUE makes Gson throw a JsonParseException, which parseData
			 * catches, and data is then left unset.
			 */
			public int browseCount;
			public int prizeCount;
			public boolean isPrize;
			public boolean isPinned;
		}

		public List<ItemElement> item = new ArrayList<ItemElement>();
		public long total;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
