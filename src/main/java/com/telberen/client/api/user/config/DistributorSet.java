/*
 * Wraps the user.config.DistributorSet call. build() turns data into JSON with Gson and hands it
 * to buildSaasApi with the operation name and a fixed third argument, and createResponse() gives
 * the matching Response type.
 */
package com.telberen.client.api.user.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DistributorSet extends SaasApiRequest {
    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    public static class RequestData {
        /**
         * Gson writes this under the key distributorCode; with the field left null the body is {}.
         */
        public String distributorCode;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.config.DistributorSet",
                new Gson().toJson(data),
                "45150"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        // A new Response on each call, so one parsed reply does not overwrite another.
        return new Response();
    }
}
