/*
 * Sends an email as the user.info.GetUserPhone call and reads back a single phone string.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetUserPhone extends SaasApiRequest {
    public static class ResponseData {
        /**
         * Null if the reply omits phone. If parsing fails, data itself is null, so check data
         * before reading this field.
         */
        public String phone;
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
         * Serialized as {"email":...} when set, or as {} when null.
         */
        public String email;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Serializes data at call time, so email must be set before build().
        return buildSaasApi(
                "user.info.GetUserPhone",
                new Gson().toJson(data),
                "80790"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
