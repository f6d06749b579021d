/*
 * Fetches the pull-record plan for one device channel via device.manager.PullRecordPlanGet. The
 * request carries deviceId and channelId. Gson maps the reply into a list of time rules plus
 * limitTime and upstream.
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

public class PullRecordPlanGet extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;

        public String channelId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.PullRecordPlanGet",
                new Gson().toJson(data),
                "3421"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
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
         * Gson builds ResponseData through its no-arg constructor, so when the reply has no rules
         * key this stays an empty list instead of null.
         */
        public List<RulesElement> rules = new ArrayList<>();

        public int limitTime;

        public int upstream;

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                // A type mismatch, such as text in an int field, raises JsonSyntaxException, which
                // is a JsonParseException. It is printed and leaves data null.
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
