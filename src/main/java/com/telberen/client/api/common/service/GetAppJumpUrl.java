/*
 * Calls the common.service.GetAppJumpUrl service and reads the reply into a list of name and url
 * pairs. build turns the data field into JSON with Gson and passes it, with the service name and a
 * fixed code, to buildSaasApi, whose boolean it returns. createResponse supplies the Response
 * whose parseData maps the returned object onto ResponseData.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAppJumpUrl extends SaasApiRequest {

    public RequestData data;

    public GetAppJumpUrl() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetAppJumpUrl", data, "66617");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetAppJumpUrl.Response();
    }

    public static class RequestData {
        /**
         * Gson writes primitive fields even when unset, so the default request body is
         * {"_nouse":0}.
         */
        public int       _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetAppJumpUrl.ResponseData.class);
            } catch (JsonParseException e) {
                // A reply that doesn't match ResponseData is only printed here, so data stays null
                // on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<Jump_urlsElement> jump_urls = new ArrayList<>();
        public static class Jump_urlsElement {
            public String        name;
            public String        url;
        }
    }


}
