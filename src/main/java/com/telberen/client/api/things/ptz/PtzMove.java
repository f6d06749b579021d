/*
 * Starts a pan, tilt and zoom movement on one device channel, with a duration. The caller fills
 * data, and build serializes it with Gson and passes it to buildSaasApi with a third argument that
 * differs from the one the location query uses. The reply is parsed into a ResponseData that holds
 * no real content.
 */
package com.telberen.client.api.things.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PtzMove extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        public int _nouse;
    }
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * Primitive fields are always serialized, so an unset horizontal, vertical or zoom goes
         * out as 0.0 and an unset duration as 0, while a null deviceId or channelId is dropped
         * under Gson's default settings.
         */
        public double horizontal;
        public double vertical;
        public double zoom;
        public long duration;   // 持续时间
    }
    
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("things.ptz.PtzMove", new Gson().toJson(data), "71798");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
