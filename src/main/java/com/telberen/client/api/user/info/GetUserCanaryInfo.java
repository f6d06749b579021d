/*
 * Calls user.info.GetUserCanaryInfo with no real input and reads back a single int named canary.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetUserCanaryInfo extends SaasApiRequest {
    public static class ResponseData {
        /**
         * Defaults to 0 when the reply lacks the key, so a missing value cannot be told apart from
         * an explicit 0.
         */
        public int canary; // 1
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
         * Sent as {"_nouse":0}, since a primitive int is always written by Gson.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.info.GetUserCanaryInfo",
                new Gson().toJson(data),
                "167264"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
