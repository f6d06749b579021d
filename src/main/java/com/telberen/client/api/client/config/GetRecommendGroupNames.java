/*
 * Asks for suggested group names in one language and reads back a list of name entries. It follows
 * the same build, send and parse path as the other requests, with data serialized by Gson.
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

public class GetRecommendGroupNames extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * On a parse failure, data stays null.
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
     * A null language is omitted, which gives an empty JSON object {}.
     */
    public static class RequestData {
        /**
         * 语言设置
         */
        public String language;
    }

    /**
     * Each entry is an object with a single name field, and the list is empty if the key is
     * missing.
     */
    public static class ResponseData {
        /**
         * 分组名称列表
         */
        public List<NamesElement> names = new ArrayList<>();

        public static class NamesElement {

            public String name;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.GetRecommendGroupNames",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
