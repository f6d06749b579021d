/*
 * Asks for a talk stream address for one device channel. build serializes data with Gson and
 * passes it, with the fixed method name, to buildSaasApi. Response.parseData reads back resource
 * and tls_resource. Every request field is a String, so an unset one is simply absent from the
 * JSON.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetTalkTransferStreamUrl extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.GetTalkTransferStreamUrl", new Gson().toJson(data),"71749");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        public String productId;
        
        public String deviceId;
        
        public String channelId;
        
        public String type;
        
        public String encrypt;
        
        /**
         * Among these requests only this one carries deviceType, and unlike the live and playback
         * requests it has no owner field.
         */
        public String deviceType;
        
        public String viewer;
        
        public String clientIP;
        
        public String streamId;
        
        public String specialMtsCluster;
        
        public String assistStream;
        
        public String talkType;
        
        public String design;
    }
    
    public static class ResponseData{
        
        public String resource;
        
        public String tls_resource;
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
