/*
 * Asks common.service.GetClientCloudSignUrl for a signed URL for a file, given usage, region, file
 * name and method, and reads back region, expiry and the URL. build sends the data field as Gson
 * JSON through buildSaasApi. The Response from createResponse decodes the reply into ResponseData.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetClientCloudSignUrl extends SaasApiRequest {

    public RequestData data;

    public GetClientCloudSignUrl() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetClientCloudSignUrl", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetClientCloudSignUrl.Response();
    }

    public static class RequestData {
        /**
         * Any of these four strings left null is dropped from the JSON body by Gson.
         */
        public String        usage;
        public String        region;
        public String        fileName;
        public String        method;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetClientCloudSignUrl.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String        region;
        /**
         * Stays 0 when the reply has no expires key. A non-numeric value fails the whole parse,
         * and the catch in parseData swallows it.
         */
        public long          expires;
        public String        signUrl;
    }


}
