/*
 * Asks for a live stream address for one device channel. The caller fills whichever optional
 * fields of data apply; build serializes them with Gson and passes them, with the fixed method
 * name, to buildSaasApi. Response.parseData then maps the reply into ResponseData.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetRealTransferStreamUrl extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.GetRealTransferStreamUrl", new Gson().toJson(data),"71749");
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
        
        public String owner;
        
        public String encrypt;
        
        /**
         * imageSize and videoLimit are ints and timeLimit is a boolean, so they are always sent,
         * as 0 or false when unset. The String fields are dropped when null.
         */
        public int imageSize;
        
        public String ownerType;
        
        public String clientIP;
        
        public String streamId;
        
        public String specialMtsCluster;
        
        public String assistStream;
        
        public String design;
        
        /**
         * windowNum and duration are Strings, so a number must be set as text, e.g. "4", and is
         * sent quoted rather than as a JSON number.
         */
        public String windowNum;
        
        public String duration;
        
        public int  videoLimit;
        
        public String talkType;
        
        public String skipAuth;
        
        public boolean timeLimit;
    }
    
    public static class ResponseData{
        
        public String resource;
        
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
                // A malformed payload is only printed, and data remains null.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
