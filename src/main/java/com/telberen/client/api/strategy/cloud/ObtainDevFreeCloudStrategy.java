/*
 * Claims a free strategy for a deviceId and channelId through
 * strategy.cloud.ObtainDevFreeCloudStrategy. The caller fills data, then build() serializes it for
 * buildSaasApi with a fixed code string. The reply is mapped onto a ResponseData holding only
 * _nouse.
 */
package com.telberen.client.api.strategy.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ObtainDevFreeCloudStrategy extends SaasApiRequest {
    
    public RequestData data;
    
    public ObtainDevFreeCloudStrategy() {
        super();
        data = new RequestData();
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("strategy.cloud.ObtainDevFreeCloudStrategy", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
    
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
        
    }
    /**
     * Only a key named _nouse is read from the reply; Gson drops every other key.
     */
    public static class ResponseData {
    
        public int _nouse;
    }
    
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
        public List<String> type;
        /**
         * A long primitive, so it is always serialized: if it is never set, the request carries
         * "strategyId":0.
         */
        public long strategyId;
        public RequestData(){
            type = new ArrayList<>();
        }
    }
}
