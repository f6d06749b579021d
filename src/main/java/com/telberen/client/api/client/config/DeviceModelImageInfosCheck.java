/*
 * Sends the latest update time the client holds for model images and reads back whether those
 * images have changed. The request goes through build() and buildSaasApi, and the reply is parsed
 * by the Response from createResponse().
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceModelImageInfosCheck extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * On a JsonParseException, data remains null.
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
     * Omitted from the JSON if left null.
     */
    public static class RequestData {
        /**
         * 型号图片中最新的更新时间
         */
        public String updateTime;

    }

    /**
     * isUpdated is a String, not a boolean, so compare it as text, and expect null if the key is
     * absent.
     */
    public static class ResponseData {
        /**
         * 设备型号图片是否有更新
         */
        public String isUpdated;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.DeviceModelImageInfosCheck",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
