/*
 * Queries common.service.GetServerConfig for a config type and reads back a list of host and port
 * services plus several top-level settings. build serializes the data field with Gson and returns
 * buildSaasApi's result. createResponse returns the Response that fills ResponseData from the
 * reply.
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

public class GetServerConfig extends SaasApiRequest {

    public RequestData data;

    public GetServerConfig() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetServerConfig", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetServerConfig.Response();
    }

    public static class RequestData {
        /**
         * When null, Gson drops it from the body.
         */
        public String       type;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetServerConfig.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ServicesElement> services = new ArrayList<>();
        public static class ServicesElement {
            public String       type;
            public String        host;
            /**
             * Read as an int, so a missing key gives 0, and a non-integer or out-of-range value
             * fails the whole parse.
             */
            public int          port;
        }
        public String       resetPwdHost;
        public String       isRelay;
        /**
         * An int like port, so an absent key reads as 0.
         */
        public int          pushType;
        /**
         * These three fields are plain strings copied from the reply; Gson does no further
         * processing.
         */
        public String       p2pAk;
        public String       p2pSk;
        public String       p2pKey;
    }


}
