/*
 * Writes the enable value for one device channel and type, the counterpart of TransferGetEnable,
 * with the same fixed third argument to buildSaasApi. build serializes all four request strings
 * with Gson at call time, so data must be filled first. The reply maps to a ResponseData holding
 * only _nouse.
 */
package com.telberen.client.api.things.enable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TransferSetEnable extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.enable.TransferSetEnable", new Gson().toJson(data),"71798");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        public String deviceId;
        
        public String channelId;
        
        public String type;
        
        /**
         * This is a String, not a boolean: whatever text is set is sent as-is, and null leaves the
         * key out.
         */
        public String enable;
    }
    
    public static class ResponseData{
        
        public int _nouse;
    }
    
    public static class Response extends SaasApiResponse{
        
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // If parsing fails, the trace is printed and data stays null.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
