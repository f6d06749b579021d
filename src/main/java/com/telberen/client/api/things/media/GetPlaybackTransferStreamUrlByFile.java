/*
 * Asks for a playback stream address for one recorded file on a device channel. The caller fills
 * data; build serializes it with Gson and passes it to buildSaasApi. Response.parseData maps the
 * reply into a ResponseData of four strings. Unlike the time-based request, this one is keyed by
 * recordId and passes a different fixed third argument.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPlaybackTransferStreamUrlByFile extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.GetPlaybackTransferStreamUrlByFile", new Gson().toJson(data),"107236");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        public String productId;
        
        public String deviceId;
        
        public String channelId;
        
        public String recordId;
        
        public String type;
        
        public String owner;
        
        public String encrypt;
        
        public String ownerType;
        
        public String viewer;
        
        public String clientIP;
        
        public String specialMtsCluster;
        
        /**
         * A primitive boolean, so it is always sent, as false unless set, whereas unset String
         * fields are dropped from the JSON.
         */
        public boolean flowTimeLimit;
    }
    
    public static class ResponseData{
        
        public String resource;
        
        /**
         * The underscores in tls_resource and internal_resource must match the reply keys exactly,
         * because Gson's default naming maps fields to keys unchanged.
         */
        public String tls_resource;
        
        public String internal_resource;
        
        public String region;
    }
    
    public static class Response extends SaasApiResponse{
        
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and leaves data null.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
