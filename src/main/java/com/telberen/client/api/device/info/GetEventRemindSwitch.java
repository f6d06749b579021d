/*
 * Reads whether alarm event push is enabled. build serializes deviceId and type for buildSaasApi
 * under device.info.GetEventRemindSwitch, and parseData maps the enable flag from the reply.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取报警事件推送开关
 * 
 */
public class GetEventRemindSwitch extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("device.info.GetEventRemindSwitch", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        
        /**
         * Both fields are Strings, so either one left null is dropped from the JSON; with both
         * null the body is {}.
         */
        public String deviceId;
    	public String type;
    
    }
    public static class ResponseData {
        /**
         * A missing enable key and a failed parse give different results: the first gives data
         * with enable set to false, the second leaves data null.
         */
        public boolean enable;
    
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
