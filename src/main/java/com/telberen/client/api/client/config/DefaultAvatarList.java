/*
 * Fetches the list of default avatars, each with a URL and an MD5 value. The request carries no
 * real input. build() serializes the placeholder data for buildSaasApi, and createResponse()
 * yields the Response that parses the list.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DefaultAvatarList extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * A reply Gson cannot map leaves data null after the trace is printed.
         */
        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * _nouse is an int, so Gson always writes it, and the body is {"_nouse":0} unless it is
     * changed.
     */
    public static class RequestData {

        /**
         * 保留字段
         */
        public int _nouse;

    }

    public static class ResponseData {

        /**
         * Stays an empty list when the reply has no avatarList key.
         */
        public List<AvatarListElement> avatarList = new ArrayList<>();

        public static class AvatarListElement {

            /**
             * avatar地址url
             */
            public String avatarUrl;

            /**
             * avatar MD5
             */
            public String avatarMD5;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.DefaultAvatarList",
                new Gson().toJson(data),
                "73482");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
