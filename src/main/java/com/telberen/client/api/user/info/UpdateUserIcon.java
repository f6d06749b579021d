/*
 * Sends a pic value as the user.info.UpdateUserIcon call and reads back avatarMD5 and avatarUrl,
 * which have the same field names GetUserInfo returns in its profile.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateUserIcon extends SaasApiRequest {
    public static class ResponseData {
        public String avatarMD5;
        public String avatarUrl;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Both reply fields are null when their keys are missing; on JsonParseException,
                // data itself stays null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    public static class RequestData {
        /**
         * Sent as a plain JSON string; its content is not checked or changed before build().
         */
        public String pic;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.info.UpdateUserIcon",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
