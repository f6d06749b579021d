/*
 * Sends a request that switches the status of a strategy-type service on one device channel. The
 * caller fills data, build() serializes it with Gson for buildSaasApi, and the Response built by
 * createResponse() parses the reply into ResponseData. The request uses the key status where the
 * service variant uses switchStatus.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 用于策略类服务设置状态切换
 */
public class UpdateStrategyStatus extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * If Gson throws a JsonParseException, only the stack trace is printed and data keeps its
         * null value.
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
         * 待设置设备ID
         */
        public String deviceId;

        /**
         * 待设置设备通道号
         */
        public String channelId;

        /**
         * 设置的增值服务类型
         */
        public String chargeType;

        /**
         * 策略类型
         */
        public String switchType;

        /**
         * 策略状态
         */
        public String status;

        /**
         * 增值服务产品ID
         */
        public String productId;
    }

    public static class ResponseData {
        /**
         * Stays null when the reply has no result key.
         */
        public String result;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Uses only the values in data at the time of the call, and unset Strings are omitted.
        return buildSaasApi(
                "charge.info.UpdateStrategyStatus",
                new Gson().toJson(data),
                "38894");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
