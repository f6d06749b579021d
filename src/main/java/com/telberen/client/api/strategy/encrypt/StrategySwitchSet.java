/*
 * Enables or disables the encrypt strategy on one device channel. build() sends channelId,
 * deviceId and switchStatus as strategy.encrypt.StrategySwitchSet, and the parsed result string
 * reports the outcome.
 */
package com.telberen.client.api.strategy.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StrategySwitchSet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // The body is taken from data when this runs.
        return buildSaasApi("strategy.encrypt.StrategySwitchSet",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // If parsing fails, the trace is printed and data remains null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * result is null when the reply lacks the key, so compare with the constant first, as in
     * "success".equals(result).
     */
    public static class ResponseData {
        /**
         结果（success 开通成功  error 开通失败）
         */
        public String result;

    }

    /**
     * All three fields are Strings, and any left null is omitted from the request.
     */
    public static class RequestData {
        /**
         通道ID
         */
        public String channelId;
        /**
         设备ID
         */
        public String deviceId;
        /**
         启动/禁用状态（启动传 enable 禁用传 disable）
         */
        public String switchStatus;

    }
}
