/*
 * Uploads a batch of client event logs through log.event.ClientEventLogReport. Callers add
 * LogsElement entries to data.logs, and build() then serializes the whole list into one JSON body.
 * The reply is decoded into a ResponseData holding only _nouse.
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

public class ClientEventLogReport extends SaasApiRequest{
    public static class RequestData {
        /**
         * Within each element, a null type or log is omitted from that element's JSON object.
         */
        public static class LogsElement {
            
            public String type;
            
            // 具体事件
            public String log;
        }

        
        /**
         * An empty list still serializes, as {"logs":[]}, so a body is produced even when nothing
         * is queued.
         */
        public List<LogsElement> logs = new ArrayList<>();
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
        return buildSaasApi("log.event.ClientEventLogReport", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
