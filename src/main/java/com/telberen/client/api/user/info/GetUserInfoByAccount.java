/*
 * Looks up a user by account, areaCode and type through the user.info.GetUserInfoByAccount call
 * and returns a userId plus a userStatus.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetUserInfoByAccount extends SaasApiRequest {
    public static class ResponseData {
        public long userId;
        /**
         * Kept as a String, and Gson reads a numeric JSON 1 as the text "1", so compare against
         * "1", not 1.
         */
        public String userStatus; // 0:未注册，1:启用，2:禁用，3:注销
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
         * Null fields are omitted, so a lookup that leaves areaCode unset sends only account and
         * type.
         */
        public String account;
        public String areaCode;
        public String type; // mail,phone
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.info.GetUserInfoByAccount",
                new Gson().toJson(data),
                "178489"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
