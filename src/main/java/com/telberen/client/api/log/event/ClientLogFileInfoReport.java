/*
 * Reports log file records through log.event.ClientLogFileInfoReport. Each LogsElement carries
 * did, id, fileIndex and region strings. build() sends all entries in data.logs in one JSON body,
 * and the reply maps onto a ResponseData holding only _nouse.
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

public class ClientLogFileInfoReport extends SaasApiRequest{
    public static class RequestData {
        /**
         * Null String fields are omitted for each element, so an entry with only fileIndex "f1"
         * becomes {"fileIndex":"f1"}.
         */
        public static class LogsElement {
            
            public String did;
            public String id;
            // 文件标识
            public String fileIndex;
            public String region;
        }

        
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
                // On failure the trace is printed and data stays null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("log.event.ClientLogFileInfoReport", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
