/*
 * Sets an AP's alarm push switch and its period. build serializes data with Gson for buildSaasApi
 * under device.info.ApSwitchSet, and the reply is parsed into a ResponseData with no real fields.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置AP报警推送
 * 
 */
public class ApSwitchSet extends SaasApiRequest {

    public RequestData                   data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.info.ApSwitchSet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
    
        /**
         * Unlike the boolean enable that ApSwitchGet returns, this one is a String, so Gson sends
         * it as a JSON string, and leaving it null drops the key from the body.
         */
        public String enable;
        public String apId;
        public String deviceId;
        public String pushPeriod;
        public String type;
    
    }
    public static class ResponseData {
    
        public int _nouse;
    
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
