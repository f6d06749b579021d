/*
 * Sets the user's tour stay time and screen-count type. build() sends the two ints as Gson JSON
 * through buildSaasApi, and the Response from createResponse() parses a reply that holds only a
 * placeholder.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置用户配置轮巡停留时间
 */
public class TourScreenStayTimeSet extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * On a JsonParseException the trace is printed and data stays null.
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
     * Both fields are ints, so both are always sent. If neither is set, the JSON carries stayTime
     * 0 and screenNum 0.
     */
    public static class RequestData {

        /**
         * 轮巡停留时间
         */
        public int stayTime;
        /**
         * 画面数类型
         */
        public int screenNum;

    }

    /**
     * Carries no value beyond the placeholder int.
     */
    public static class ResponseData {
        /**
         * 保留字段
         */
        public int _nouse;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.TourScreenStayTimeSet",
                new Gson().toJson(data),
                "3421");
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
