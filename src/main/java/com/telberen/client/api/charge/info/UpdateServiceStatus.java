/*
 * Sends a request that changes the status of a value-added service on one device channel. The
 * caller fills the public data fields, and build() turns them into JSON with Gson. It passes that
 * JSON to buildSaasApi along with the dotted name and a fixed string. createResponse() supplies a
 * Response whose parseData maps the returned object onto ResponseData. Set the fields before
 * calling build(), because the JSON is taken from data at that moment.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 更新增值服务设置状态
 */
public class UpdateServiceStatus extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * Converts the org.json object to its string form and parses that with Gson. On a
         * JsonParseException the trace is printed and data stays null, so readers must check data
         * for null.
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
         * 开关类型
         */
        public String switchType;

        /**
         * 更新增值服务类型状态
         */
        public String switchStatus;

        /**
         * 增值服务产品ID
         */
        public String productId;
    }

    public static class ResponseData {
        /**
         * 保留字段
         */
        public int _nouse;
    }

    /**
     * Any String field left unset is omitted from the JSON, because Gson skips nulls by default.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "charge.info.UpdateServiceStatus",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
