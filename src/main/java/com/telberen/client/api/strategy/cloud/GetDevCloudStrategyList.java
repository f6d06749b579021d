/*
 * Requests the cloud storage strategy list for a deviceId and channelId pair through
 * strategy.cloud.GetDevCloudStrategyList. The caller sets data before build(), which turns it into
 * JSON and hands it to buildSaasApi with a fixed code string. Response.parseData then maps the
 * returned JSON object into ResponseData with Gson.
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

public class GetDevCloudStrategyList extends SaasApiRequest {
    
    public RequestData data;
    
    public GetDevCloudStrategyList() {
        super();
        data = new RequestData();
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("strategy.cloud.GetDevCloudStrategyList", new Gson().toJson(this.data), "3421");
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
                // Gson builds ResponseData through its no-arg constructor, so a reply without a
                // strategies key leaves an empty list rather than null. A parse failure is only
                // printed and data stays null.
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
         * timeLeft, status and timeLimit are int, so a key missing from a reply element reads as
         * 0, which cannot be told apart from a real status 0.
         */
        public static class StrategiesElement {
            
            // 剩余时长
            public int timeLeft;
            
            // 策略状态（0:未下发或未生效，1:已生效，2:已失效）
            public int status;
            
            // 云存储策略类型
            public String type;
            
            // 开始时间
            public String beginTime;
            
            // 结束时间
            public String endTime;
            
            // 策略名称
            public String name;
            
            // 时长限制
            public int timeLimit;
        }
    }
    
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * An empty list is still serialized as an empty JSON array, not dropped, because Gson only
         * omits null fields.
         */
        public List<String> type;
        
        public RequestData(){
            type = new ArrayList<>();
        }
    }
}
