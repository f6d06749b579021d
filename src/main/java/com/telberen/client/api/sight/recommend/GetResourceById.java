/*
 * Loads one resource's full detail. build writes data.resourceId into the JSON body of
 * sight.recommend.GetResourceById with the code "16070", and createResponse gives the Response
 * whose parseData maps the reply onto ResponseData with Gson. Set resourceId before calling build;
 * an unset resourceId is still sent, as 0.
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

public class GetResourceById extends SaasApiRequest {
	public static class RequestData {
		public long resourceId;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.recommend.GetResourceById",
				new Gson().toJson(data), "16070");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class AttributeListElement {
			public String type;
			public String attributeId;
		}
		/**
		 * If the reply has no attributeList or videoImgUrls key, that field stays as the empty
		 * list created here.
		 */
		public List<AttributeListElement> attributeList = new ArrayList<AttributeListElement>();
		public long prizeCount;
		public String videoUrl;
		public String resourceType;
		public long browseCount;
		public String riserImgUrl;
		public String audioUrl;
		public String resourceIntro;
		public String contentUrl;
		public int prizeStatus;
		public List<String> videoImgUrls = new ArrayList<String>();
		public String imgUrl;
		public boolean hasRotateTable;
		public boolean collectionStatus;
		public String title;
		public String skipIcon;
		public String skipType;
		public String skipUrl;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A malformed reply prints its stack trace and leaves data unassigned, so check
				// data for null before reading it.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
