/*
 * Sends birthday, country, cityCode and gender as the user.info.ModifyUserInfo call and parses a
 * reply holding only the _nouse int.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyUserInfo extends SaasApiRequest {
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

    /**
     * All four fields are Strings and Gson omits nulls, so only the fields that were set are sent;
     * setting only gender to "1" gives {"gender":"1"}.
     */
    public static class RequestData {
        public String birthday;
        public String country;
        public String cityCode;
        /**
         * These codes go out as text, not numbers, because the field is a String.
         */
        public String gender; // 0: 保密 1: 男 2: 女
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.info.ModifyUserInfo",
                new Gson().toJson(data),
                "23418"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
