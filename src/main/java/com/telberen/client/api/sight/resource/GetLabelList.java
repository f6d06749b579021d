/*
 * Fetches labels for a set of ids. build serializes labelIdList for sight.resource.GetLabelList,
 * and parseData in the Response from createResponse fills a list of entries with name, imgUrl and
 * id.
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

public class GetLabelList extends SaasApiRequest {
	public static class RequestData {

		/**
		 * The list starts empty, so with no ids added the body is {"labelIdList":[]}. Setting the
		 * list to null drops the key instead.
		 */
		public List<Long> labelIdList = new ArrayList<Long>();
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.resource.GetLabelList",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class ListElement {
			public String name;
			public String imgUrl;
			public long id;
		}

		public List<ListElement> list = new ArrayList<ListElement>();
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
