/*
 * Switches cloud storage strategies on or off for a deviceId and channelId through
 * strategy.cloud.SetDevCloudStrategyEnable. The caller fills data, then build() serializes it with
 * Gson and passes it to buildSaasApi with a fixed code string. Only _nouse is read back from the
 * reply.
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

public class SetDevCloudStrategyEnable extends SaasApiRequest {
    
    public RequestData data;
    
    public SetDevCloudStrategyEnable() {
        super();
        data = new RequestData();
    }
    
    @Override
    public boolean build() {
        // Because operation is an int defaulting to 0, a request built without setting it sends
        // "operation":0, which is the close/pause value.
        return buildSaasApi("strategy.cloud.SetDevCloudStrategyEnable", new Gson().toJson(this.data), "3421");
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
                // On a parse error the stack trace is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
        
    }
    public static class ResponseData {
    
        public int _nouse;
    }
    
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * Empty by default and then sent as [], since Gson skips only null fields.
         */
        public List<String> type;
        public int operation;//0代表关闭和暂停 1开启
        public RequestData(){
            type = new ArrayList<>();
        }
    }
}
