/*
 * Wraps one call to the sight.resource.ResourceDetail operation. The caller fills the public data
 * object. build serializes that object with Gson and passes the JSON, the operation name and a
 * fixed numeric string to buildSaasApi. createResponse supplies a Response whose parseData turns
 * the returned data object into a ResponseData.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ResourceDetail extends SaasApiRequest {

    public RequestData data;

    public ResourceDetail() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Gson takes each JSON key from the field name, so renaming a RequestData field changes
        // what goes out. String fields left null, such as category or sibling, are omitted from
        // the JSON.
        return buildSaasApi("sight.resource.ResourceDetail", new Gson().toJson(data), "3421");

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
                // If Gson throws JsonParseException, the trace is printed and the assignment is
                // skipped, so data stays null on a fresh Response.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public boolean      isCollection;
        public boolean      isPrize;
        public int          prizeCount;
        public int          commentCount;
        public long         createTime;
        public long         updateTime;
        public String       imgUrl;
        public long         resourceId;
        public String       contentUrl;
        public String       title;
        public String       type        ;
        
    }

    public static class RequestData {
        public long         resourceId;
        public long         userId;
        public String       type;
        public boolean      isCreateByOMS;
        public String       category             ;
        public String       sibling             ;
    }
}
