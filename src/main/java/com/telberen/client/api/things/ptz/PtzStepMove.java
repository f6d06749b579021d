/*
 * Asks a device channel for a step movement given as position and zoom strings. build serializes
 * the public data with Gson and hands it to buildSaasApi, and the Response parses the reply into a
 * ResponseData that holds no real content.
 */
package com.telberen.client.api.things.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PtzStepMove extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        public int _nouse;
    }
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /* 移动距离 */
        public String position;
        /* 变倍比例 */
        public String zoom;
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
        return buildSaasApi("things.ptz.PtzStepMove", new Gson().toJson(data), "71798");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
