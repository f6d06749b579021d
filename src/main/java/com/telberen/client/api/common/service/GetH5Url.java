/*
 * Sends a protocol version to common.service.GetH5Url and reads back a domain address, a url and a
 * list of page entries. build serializes the data field with Gson and returns whatever
 * buildSaasApi reports. createResponse's Response decodes the reply; a decoding error is printed
 * and data is left unset.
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

public class GetH5Url extends SaasApiRequest {

    public RequestData data;

    public GetH5Url() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetH5Url", data, "123709");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetH5Url.Response();
    }

    public static class RequestData {
        /**
         * When null, Gson leaves it out and the body is {}.
         */
        public String        protocolVersion;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetH5Url.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Each entry here keeps only type and updateTime. Gson ignores any other keys in the page
         * objects, such as a url.
         */
        public List<PagesElement> pages = new ArrayList<>();
        public static class PagesElement {
            public String       type;
            public String       updateTime;
        }
        public String       domainAddr;
        public String       url;
    }


}
