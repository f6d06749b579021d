/*
 * Reads an AP switch setting. build serializes apId, deviceId and type with Gson for buildSaasApi
 * under device.info.ApSwitchGet. parseData then fills ResponseData with the enable flag and the
 * push period.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * AP配置请求
 * 
 */
public class ApSwitchGet extends SaasApiRequest {

    public RequestData                   data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.info.ApSwitchGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        
        public String apId;
        /**
         * All three fields are Strings, so any left null are dropped from the JSON body.
         */
        public String deviceId;
        public String type;
    
    }
    public static class ResponseData {
    
        /**
         * A missing key leaves this false, which cannot be told apart from an explicit false in
         * the reply.
         */
        public boolean enable;
        public String pushPeriod;
    
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
