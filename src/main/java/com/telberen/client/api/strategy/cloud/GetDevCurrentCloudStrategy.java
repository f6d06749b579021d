/*
 * Fetches the strategies currently attached to a deviceId and channelId through
 * strategy.cloud.GetDevCurrentCloudStrategy. The caller fills data, and build() serializes it with
 * Gson and passes it, the method name and a fixed code string to buildSaasApi. Response.parseData
 * maps the reply into a list of strategy elements.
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

public class GetDevCurrentCloudStrategy extends SaasApiRequest {
    
    public RequestData data;
    
    public GetDevCurrentCloudStrategy() {
        super();
        data = new RequestData();
    }
    
    @Override
    public boolean build() {
        // data is serialized here and not again, so later changes to its fields do not reach a
        // request already built.
        return buildSaasApi("strategy.cloud.GetDevCurrentCloudStrategy", new Gson().toJson(this.data), "3421");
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
                // Because ResponseData has a no-arg constructor, strategies is empty, not null,
                // when the key is absent. On a JsonParseException the trace is printed and data
                // stays null.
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
         * beginTime and endTime are kept as the raw strings from the reply; no date parsing
         * happens in this class.
         */
        public static class StrategiesElement {
            
            // 策略状态（0:未下发或未生效，1:已生效，2:已失效）
            public int status;
            
            // 云存储策略类型
            public String type;
    
            // 云存储服务开始时间
            public String beginTime;
    
            // 云存储服务过期时间（到期后回收存储空间，不可恢复）
            public String endTime;
            
            // 策略名称
            public String name;
            
        }
    }
    
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * Left empty, type is still sent as []; only a null list would be omitted.
         */
        public List<String> type;
        
        public RequestData(){
            type = new ArrayList<>();
        }
    }
}
