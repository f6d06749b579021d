/*
 * Runs a keyword search through the sight.resource.ResourceSearch operation. build serializes the
 * paging and filter fields of data with Gson and passes them with the operation name to
 * buildSaasApi. The Response built by createResponse reads the returned item array into
 * ItemElement entries of title, counts, image links and skipUrl.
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

public class ResourceSearch extends SaasApiRequest {

    public RequestData data;

    public ResourceSearch() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // With start 0, pageSize 20 and keyword "cat", Gson writes
        // {"start":0,"pageSize":20,"keyword":"cat"}. resourceType is omitted while null.
        return buildSaasApi("sight.resource.ResourceSearch", new Gson().toJson(data), "10698");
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
                // A JsonParseException is printed and otherwise ignored, which leaves data null on
                // a new Response.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Defaults to an empty list when the reply lacks an item key.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public static class ItemElement {
            public String title;
            public long   browseCount;
            public String nickName;
            public String avatarUrl;
            public String imgUrl;
            public String skipUrl;
        }
    }

    public static class RequestData {
        public long   start;
        public int pageSize;
        public String keyword;
        public String resourceType;
    }
}
