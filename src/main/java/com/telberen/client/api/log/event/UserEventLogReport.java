/*
 * Sends user event logs through log.event.UserEventLogReport. Structured LogsElement entries in
 * logs and plain strings in logsV2 and logsV3 all go into one JSON body when build() runs. The
 * reply is decoded into a ResponseData that maps only _nouse.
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

public class UserEventLogReport extends SaasApiRequest{
    public static class RequestData {
        /**
         * sslcost and apicost are Strings, so timings are sent as text rather than numbers; the
         * two timestamps are longs and are always written.
         */
        public static class LogsElement {
            public String content;
            // 域名ssl连接
            public String sslcost;
            // api接口名称
            public String id;
            public long stopTimestamp;
            // 访问的对象
            public String object;
            // api接口耗时
            public String apicost;
            public String name;
            public long startTimestamp;
        }

        
        public List<LogsElement> logs = new ArrayList<>();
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
        // Example: a single element with only name "n" set sends logs holding name "n",
        // startTimestamp 0 and stopTimestamp 0, along with empty logsV3 and logsV2 arrays.
        return buildSaasApi("log.event.UserEventLogReport", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
