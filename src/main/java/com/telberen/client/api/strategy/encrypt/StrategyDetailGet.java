/*
 * Reads the encrypt strategy state of one device channel. build() sends channelId and deviceId as
 * strategy.encrypt.StrategyDetailGet, and the parsed ResponseData holds the status, expiry and
 * spec counts.
 */
package com.telberen.client.api.strategy.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StrategyDetailGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // A null channelId or deviceId is left out of the JSON body.
        return buildSaasApi("strategy.encrypt.StrategyDetailGet",new Gson().toJson(data),"3421");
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
                // A JsonParseException is printed and leaves data null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Missing numeric keys parse as 0 and missing Strings as null, so a freeCount of 0 may also
     * mean the key was absent.
     */
    public static class ResponseData {
        /**
         当前策略生效状态
         */
        public String currentStrategyStatus;
        /**
         到期时间
         */
        public String endTime;
        /**
         升级的清晰度规格
         */
        public int freeCount;
        /**
         规格开通范围
         */
        public int limitCount;
        /**
         启用/禁用
         */
        public String switchStatus;

    }

    public static class RequestData {
        /**
         通道ID
         */
        public String channelId;
        /**
         设备ID
         */
        public String deviceId;

    }
}
