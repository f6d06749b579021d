/*
 * Pages through the resources of one plat. build serializes platId, start and count for
 * sight.recommend.GetResourceByPlat, and the Response from createResponse decodes the page into
 * ResourcesElement entries with Gson. All three request fields are primitives, so each one is sent
 * even when left at 0.
 */
package com.telberen.client.api.sight.recommend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetResourceByPlat extends SaasApiRequest {
	public static class RequestData {
		public int count;
		public long platId;
		public long start;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.recommend.GetResourceByPlat",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class ResourcesElement {
			public String title;
			public String imgUrl;
			public String riserImgUrl;
			public String contentUrl;
			public String audioUrl;
			public String videoUrl;
			/**
			 * This id is held as text, while GetResourceById takes a long resourceId. Reusing it
			 * there needs a conversion to long.
			 */
			public String resourceId;
			public String resourceType;
			public long browseCount;
			public long prizeCount;
			public String resourceIntro;
			public int prizeStatus;
		}
		public List<ResourcesElement> resources = new ArrayList<ResourcesElement>();
		public String name;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// On a parse failure, data stays null for a new Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
