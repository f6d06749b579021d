/*
 * Fetches the plat list, where each plat carries its own recommended resources. build serializes
 * data for sight.recommend.GetPlatList, and createResponse returns the Response whose parseData
 * uses Gson to fill the nested PlatsElement and RecommendLimitElement lists. Call build only after
 * data is set, since build reads data at that point.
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

public class GetPlatList extends SaasApiRequest {
	public static class RequestData {
		/**
		 * This is the only request field. Being a primitive, it is always written, giving
		 * {"_nouse":0}.
		 */
		public int _nouse;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.recommend.GetPlatList",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public static class PlatsElement {

			public static class RecommendLimitElement {
				public String title;
				public String imgUrl;
				public String riserImgUrl;
				public String h5Url;
				public long browseCount;
				public long prizeCount;
				public String resourceId;
				public String resourceType;
				public String resourceIntro;
			}

			/**
			 * If a plat's JSON lacks recommendLimit, this empty list stays in place. An explicit
			 * JSON null replaces it with null.
			 */
			public List<RecommendLimitElement> recommendLimit = new ArrayList<RecommendLimitElement>();
			public String name;
			public String platType;
			public String h5Url;
			public String platStyle;
			public long platId;
			public int moreFlag;
		}

		public List<PlatsElement> plats = new ArrayList<PlatsElement>();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException, data keeps its previous value, which is null for a new
				// Response, so callers must check it.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
