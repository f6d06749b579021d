/*
 * Sends an operateType to common.service.GetOrSetPrivacyStatus and reads back a single status
 * string. build serializes the data field with Gson and returns buildSaasApi's result.
 * createResponse gives the Response that decodes the reply into ResponseData.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetOrSetPrivacyStatus extends SaasApiRequest {

    public RequestData data;

    public GetOrSetPrivacyStatus() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetOrSetPrivacyStatus", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetOrSetPrivacyStatus.Response();
    }

    public static class RequestData {
        /**
         * Left null, Gson omits it and the request body is {}.
         */
        public String        operateType;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetOrSetPrivacyStatus.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Null if the reply has no status key or the parse fails.
         */
        public String        status;
    }


}
