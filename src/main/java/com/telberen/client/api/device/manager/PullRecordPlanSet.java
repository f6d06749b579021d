/*
 * Writes a pull-record plan for a device channel via device.manager.PullRecordPlanSet. It sends
 * the same rule shape that PullRecordPlanGet returns, together with limitTime and upstream. The
 * reply carries only one int field.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PullRecordPlanSet extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;

        public String channelId;

        /**
         * Gson always serializes int fields, so limitTime and upstream go out as 0 if never
         * assigned, unlike null strings, which Gson drops.
         */
        public int limitTime;

        public int upstream;

        // List
        public static class RulesElement {
            public String beginTime;

            public String endTime;

            public int type;

            public String pullTime;

            public String period;

            public int stream;

        }
        /**
         * Each added RulesElement becomes one object in the rules array, in list order. Its int
         * type and stream fields are sent as 0 unless set.
         */
        public List<RulesElement> rules = new ArrayList<>();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.PullRecordPlanSet",
                new Gson().toJson(data),
                "3421"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
