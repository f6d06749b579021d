/*
 * Sends event logs through log.event.TouristEventLogReport using three collections: structured
 * LogsElement entries in logs, plus plain-string entries in logsV2 and logsV3. build() serializes
 * all three at once, so whatever each list holds when build() runs is sent together. The reply
 * maps onto a ResponseData with only _nouse.
 */
package com.telberen.client.api.log.event;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TouristEventLogReport extends SaasApiRequest{
    public static class RequestData {
        /**
         * startTimestamp and stopTimestamp are primitive longs, so they are always written, as 0
         * if unset, while null Strings are dropped.
         */
        public static class LogsElement {
            
            public long startTimestamp;
            
            public String id;
            
            public String content;
            
            public long stopTimestamp;
            
            public String name;
            
            public String object;
        }

        
        public List<LogsElement> logs = new ArrayList<>();
        /**
         * logsV2 and logsV3 take preformatted strings; when empty they still appear in the body as
         * [].
         */
        public List<String> logsV3 = new ArrayList<>();
        public List<String> logsV2 = new ArrayList<>();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("log.event.TouristEventLogReport", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
