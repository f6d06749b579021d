/*
 * Requests the banner list. build turns the request data into JSON for the
 * sight.recommend.GetBannerList call, createResponse supplies the matching Response, and that
 * Response's parseData maps the returned JSON onto ResponseData. Set any fields before calling
 * build, because build serializes data at that moment.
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

public class GetBannerList extends SaasApiRequest {
	public static class RequestData {
		/**
		 * This is the only request field and carries no input. Gson still writes it because it is
		 * a primitive, so the body is {"_nouse":0}.
		 */
		public int _nouse;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.recommend.GetBannerList",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {

		public static class BannersElement {
			public String imgUrl;
			public String contentUrl;
			public String title;
			public long bannerId;
		}
		public List<BannersElement> banners = new ArrayList<BannersElement>();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// If parsing fails, the stack trace is printed and data keeps its previous value,
				// which is null for a new Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
