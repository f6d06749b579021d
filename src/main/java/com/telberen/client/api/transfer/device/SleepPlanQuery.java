/*
 * Reads the sleep schedule of one device channel. The request sends a single int channelId. The
 * reply is a flat list of rules, each with beginTime, endTime and period strings, with no
 * per-channel wrapper, unlike SearchLightTimeSectionGet. build() passes "22797" as the third
 * argument to buildSaasApi.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SleepPlanQuery extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SleepPlanQuery", new Gson().toJson(this.data), "22797");
    }

    public static class RequestData {
        public final String url = "/device/sleep/schedule/query";
        public String deviceId;
        public Content  content = new Content();


        public static class Content {
            /**
             * Always serialized, as 0 if never set, because it is a primitive int.
             */
            public int channelId;
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * The reply carries no channel id, so matching the rules to a channel rests on the
         * channelId the request sent. A missing "rules" key keeps this empty list.
         */
        public List<RulesElement> rules = new ArrayList<>();

        public static class RulesElement {
            public String beginTime;
            public String endTime;
            public String period;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null for a new
                // Response.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
