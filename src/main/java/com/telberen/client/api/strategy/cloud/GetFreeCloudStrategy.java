/*
 * Lists the free cloud storage strategies available to a deviceId and channelId through
 * strategy.cloud.GetFreeCloudStrategy. The caller fills data, build() turns it into JSON for
 * buildSaasApi together with a fixed code string, and Response.parseData maps the reply into
 * strategy elements. The long strategyId of each element has the same type as
 * ObtainDevFreeCloudStrategy.RequestData.strategyId, so it can be copied across unchanged.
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

public class GetFreeCloudStrategy extends SaasApiRequest {
    
    public RequestData data;
    
    public GetFreeCloudStrategy() {
        super();
        data = new RequestData();
    }
    
    @Override
    public boolean build() {
        // The JSON body comes from data at this point, so set deviceId, channelId and type first.
        return buildSaasApi("strategy.cloud.GetFreeCloudStrategy", new Gson().toJson(this.data), "3421");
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
                // Gson fills the list created by the no-arg constructor's object only when the key
                // is present; a missing strategies key leaves it empty, and a parse error leaves
                // data null after printing the trace.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
        
    }
    public static class ResponseData {
    
        public List<StrategiesElement> strategies;
        
        public ResponseData() {
            strategies = new ArrayList<>();
        }
        /**
         * Missing keys fall back to Java defaults: strategyId 0, status 0 and hasTimeLimit false.
         * So a reply without hasTimeLimit looks the same as one that states false.
         */
        public static class StrategiesElement {
            
            // 策略ID
            public long strategyId;
            
            // 策略状态（0:未领取或未生效，1:已领取，2:已失效）
            public int status;
            
            // 云存储策略类型
            public String type;
            
            // 开始时间（不一定是领取时间）
            public String beginTime;
            
            // 过期时间
            public String endTime;
            
            // 是否有时长限制
            public boolean hasTimeLimit;
            
            // 策略名称
            public String name;
            
        }
    }
    
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
        public List<String> type;
        
        public RequestData(){
            type = new ArrayList<>();
        }
    }
}
