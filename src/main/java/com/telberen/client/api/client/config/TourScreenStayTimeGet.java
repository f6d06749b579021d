/*
 * Fetches the user's tour stay time and screen-count type. Only a placeholder is sent. The reply
 * goes through the Response built by createResponse(), and build() sends data through
 * buildSaasApi.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取用户配置轮巡停留时间
 */
public class TourScreenStayTimeGet extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * If Gson cannot map the reply, data stays null.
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

    public static class RequestData {

        /**
         * 保留字段
         */
        public int _nouse;

    }

    /**
     * Both values are ints that read as 0 when absent. They mirror the fields sent by
     * TourScreenStayTimeSet.
     */
    public static class ResponseData {

        /**
         * 轮巡停留时间
         */
        public int stayTime;
        /**
         * 画面数类型
         */
        public int screenNum;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.TourScreenStayTimeGet",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
