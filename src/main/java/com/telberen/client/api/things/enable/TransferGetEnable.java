/*
 * Queries an enable value for one device channel and a given type. build serializes the three
 * request strings with Gson and passes them, with the fixed method name, to buildSaasApi.
 * Response.parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.things.enable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TransferGetEnable extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.enable.TransferGetEnable", new Gson().toJson(data),"71798");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        /**
         * Any of these three fields left null is omitted from the JSON under Gson's defaults.
         */
        public String deviceId;
        
        public String channelId;
        
        public String type;
    }
    
    public static class ResponseData{
        
        /**
         * Stays null when the reply has no enable key.
         */
        public String enable;
    }
    
    public static class Response extends SaasApiResponse{
        
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // If parsing fails, the trace is printed and data is left null.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
