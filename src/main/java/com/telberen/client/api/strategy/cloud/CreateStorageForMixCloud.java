/*
 * Sends the SaaS method strategy.cloud.CreateStorageForMixCloud and reads back its result. The
 * caller fills the public data object, then build() serializes it with Gson and passes the method
 * name, that JSON and a fixed code string to the inherited buildSaasApi. createResponse() supplies
 * a fresh Response, whose parseData maps the returned JSON object onto ResponseData.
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

public class CreateStorageForMixCloud extends SaasApiRequest {
    
    public RequestData data;
    
    public CreateStorageForMixCloud() {
        super();
        data = new RequestData();
    }
    
    @Override
    public boolean build() {
        // The JSON is taken from data at this moment, so every field must be set before build().
        // Gson omits null String fields, so an unset orderNo is simply absent from the body.
        return buildSaasApi("strategy.cloud.CreateStorageForMixCloud", new Gson().toJson(this.data), "3421");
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
                // A JsonParseException is only printed, which leaves data null on a fresh
                // Response, so check it before reading operationId.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
        
    }
    public static class ResponseData {
        public String operationId;
    }
    
    
    public static class RequestData {
      
        public String deviceId;
        public String channelId;
       
        public String orderNo;
        
        public List<StrategyListElement> strategyList;
        
        public RequestData(){
            strategyList = new ArrayList<>();
        }
        /**
         * Every field here is a String, so numeric values such as num or serviceTime must be given
         * as text, for example "12" for twelve months.
         */
        public static class StrategyListElement {
            // 策略ID
            public String strategyId;
           
            // 云存储策略数量
            public String num;
           
            // 录像保存天数
            public String recordSaveDays;
           
            // 服务时长，单位：月
            public String serviceTime;
           
            // 云存储流类型，主码流:0,辅码流:1
            public String streamType;
            
        }
    }
}
