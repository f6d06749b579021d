/*
 * Pages through the resources under one label id. build serializes id, start and count for
 * sight.resource.GetResourceListByLabelId, and the Response from createResponse decodes the list
 * along with a top-level imgUrl and name.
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

public class GetResourceListByLabelId extends SaasApiRequest {
	public static class RequestData {
		/**
		 * This id is a string, while GetLabelList returns ids as long, so chaining the two needs a
		 * conversion such as String.valueOf.
		 */
		public String id;
		public long start;
		public int count;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.resource.GetResourceListByLabelId",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class ListElement {
			public String title;
			public String imgUrl;
			public String riserImgUrl;
			public String id;
			public String h5Url;
			public String resourceType;
			public String resourceIntro;
			public long browseCount;
			public long prizeCount;
		}

		public List<ListElement> list = new ArrayList<ListElement>();
		public String imgUrl;
		public String name;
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
