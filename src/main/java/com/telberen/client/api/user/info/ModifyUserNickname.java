/*
 * Sends a new nickname as the user.info.ModifyUserNickname call and parses a reply holding only
 * the _nouse int.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyUserNickname extends SaasApiRequest {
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
         * Sent as given, with no length or empty check; an empty string is sent as "", while null
         * drops the key and the body is {}.
         */
        public String nickname;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The JSON is built from data at call time, so the nickname must be set before build().
        return buildSaasApi(
                "user.info.ModifyUserNickname",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
