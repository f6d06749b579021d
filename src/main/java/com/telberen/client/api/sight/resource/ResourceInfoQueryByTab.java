/*
 * Fetches the resources listed under one tab through the sight.resource.ResourceInfoQueryByTab
 * operation. build turns the id, tabId and limit request fields into JSON with Gson and passes
 * them with the operation name to buildSaasApi. The Response from createResponse maps the returned
 * object's item array into ItemElement records.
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

public class ResourceInfoQueryByTab extends SaasApiRequest {

    public RequestData data;

    public ResourceInfoQueryByTab() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("sight.resource.ResourceInfoQueryByTab", new Gson().toJson(data), "3421");

    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData        data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson g = new Gson();
            try {
                // A malformed payload raises JsonParseException, which is caught here and printed,
                // leaving data unassigned.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Stays an empty list when the reply has no item key, because Gson runs the field
         * initializer before filling fields.
         */
        public List<ItemElement> item             = new ArrayList<ItemElement>();
        public static class ItemElement {
			/**
			 * Ids, flags and status values in each item are typed String here, while the three
			 * counts are long. Gson reads a JSON number or boolean into a String field as its
			 * text.
			 */
			public String id;
			public String createUser;
			public String title;
			public String type;
			public String introduction;
			public String resourceId;
			public String imgUrl;
			public String contentUrl;
			public String userId;
			public String userNickName;
			public String focusStatus;
			public String prizeStatus;
			public long prizeCount;
			public long commentCount;
			public long browseCount;
			public String avatarUrl;
			public String collectionStatus;
			public String riserImgUrl;
			public String audioUrl;
			public String videoUrl;
        }
    }

    /**
     * All three fields are primitives, so Gson always writes them. An untouched object serializes
     * as {"id":0,"tabId":0,"limit":0}.
     */
    public static class RequestData {
        public long         id;
        public long tabId;
        public int limit ;
    }

}
