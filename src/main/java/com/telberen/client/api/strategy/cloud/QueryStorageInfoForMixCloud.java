/*
 * Pages through storage records for a set of devices through
 * strategy.cloud.QueryStorageInfoForMixCloud. The caller fills data with deviceIds and paging
 * values, and build() serializes it for buildSaasApi with a fixed code string. Response.parseData
 * maps the reply into a count plus a list of storage records.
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

public class QueryStorageInfoForMixCloud extends SaasApiRequest {
    
    public RequestData data;
    
    public QueryStorageInfoForMixCloud() {
        super();
        data = new RequestData();
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("strategy.cloud.QueryStorageInfoForMixCloud", new Gson().toJson(this.data), "3421");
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
                // storageInfos starts as the constructor's empty list and stays empty if the reply
                // lacks that key. A JsonParseException is printed and leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
        
    }
    public static class ResponseData {
        public int count;
        public List<StorageInfosElement> storageInfos;
        
        public ResponseData() {
            storageInfos = new ArrayList<>();
        }
        public static class StorageInfosElement {
            /**
             * startTime and endTime are read as JSON numbers into long, and no unit conversion is
             * applied here.
             */
            public long startTime;
            public long endTime;
            public String channelId;
            public String deviceId;
            public String storageId;
        }
    }
    
    
    public static class RequestData {
        public List<String> deviceIds;
        /**
         * pageSize and pageNum are Strings, so they go out as JSON text, for example
         * "pageSize":"20", and are omitted entirely while null.
         */
        public String pageSize;
        public String pageNum;
        
        public RequestData(){
            deviceIds = new ArrayList<>();
        }
    }
}
