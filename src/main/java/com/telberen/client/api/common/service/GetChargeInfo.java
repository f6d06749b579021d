/*
 * Requests common.service.GetChargeInfo for a show type and service type and reads back a list of
 * service entries. build serializes the data field with Gson and returns buildSaasApi's result.
 * The object that createResponse returns decodes the reply into ResponseData. A JsonParseException
 * is printed and swallowed, which leaves Response.data unset.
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

public class GetChargeInfo extends SaasApiRequest {

    public RequestData data;

    public GetChargeInfo() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetChargeInfo", data, "78852");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetChargeInfo.Response();
    }

    public static class RequestData {
        /**
         * Gson skips null fields by default, so either string left unset is missing from the body,
         * not sent as null.
         */
        public String        homeShowType;
        public String        serviceType;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetChargeInfo.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson builds ResponseData with its no-argument constructor, so a reply with no services
         * key keeps this empty list. An explicit null replaces it with null.
         */
        public List<ServicesElement> services = new ArrayList<>();
        public static class ServicesElement {
            public String        serviceType;
            public String        supportCoupon;
            public String        desc;
            public String        name;
            public String        url;
            public String        buttonLink;
            public String        icon;
            public String        mark;
            public String        serviceLevel;
        }
    }


}
