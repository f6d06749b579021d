/*
 * Asks for a playback stream address covering a time range on one device channel. build serializes
 * data with Gson at the moment it runs and passes it, with the fixed method name, to buildSaasApi.
 * Response.parseData reads back resource and tls_resource.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPlaybackTransferStreamUrlByTime extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.GetPlaybackTransferStreamUrlByTime", new Gson().toJson(data),"71749");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        public String productId;
        
        public String deviceId;
        
        public String channelId;
        
        /**
         * startTime and endTime are Strings sent exactly as given; nothing here checks their
         * format or that start comes before end.
         */
        public String startTime;
        
        public String endTime;
        
        public String type;
        
        public String owner;
        
        public String encrypt;
        
        public String ownerType;
        
        public String viewer;
        
        public String clientIP;
        
        public String specialMtsCluster;
        
        /**
         * Left null, this field is omitted from the JSON, as is any unset field in this request,
         * since all of them are Strings.
         */
        public String streamId;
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
