/*
 * Sends a device model, the newest introduction update time the client holds, and a list of
 * network-configuration modes. It reads back whether the introduction info has changed. The
 * request is built by build() through buildSaasApi and parsed by the Response from
 * createResponse().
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

public class IntroductionInfosCheck extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * If the reply cannot be mapped, data stays null.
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
     * wifiConfigMode starts as an empty list, so it is sent as [] rather than omitted. Null
     * Strings are left out.
     */
    public static class RequestData {
        /**
         * 设备型号
         */
        public String deviceModelName;
        /**
         * 该语言型号介绍中最新的更新时间
         */
        public String updateTime;
        /**
         * 配网方式列表
         */
        public List<String> wifiConfigMode = new ArrayList<>();

    }

    /**
     * isUpdated is text, not a boolean, and is null if the key is absent.
     */
    public static class ResponseData {
        /**
         * 介绍信息是否有更新
         */
        public String isUpdated;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.IntroductionInfosCheck",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
