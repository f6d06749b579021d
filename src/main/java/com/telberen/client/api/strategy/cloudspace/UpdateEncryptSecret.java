/*
 * Sends a new encryption password for one recorded file, named by collectId and deviceId, through
 * strategy.cloudspace.UpdateEncryptSecret; the reply parses into a placeholder-only ResponseData.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateEncryptSecret extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Serializes data when called, so set encryptSecret beforehand.
        return buildSaasApi("strategy.cloudspace.UpdateEncryptSecret",new Gson().toJson(data),"102253");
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
                // Parse errors are printed, and data is then null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         参数占位用，无实际意义
         */
        public int _nouse;

    }

    /**
     * collectId is a primitive long and goes out as 0 when unset; null Strings are dropped from
     * the JSON.
     */
    public static class RequestData {
        /**
         记录编号
         */
        public long collectId;
        /**
         设备ID
         */
        public String deviceId;
        /**
         加密密码
         */
        public String encryptSecret;

    }
}
