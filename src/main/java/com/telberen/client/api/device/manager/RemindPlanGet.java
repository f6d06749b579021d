/*
 * Reads reminder plans through device.manager.RemindPlanGet for a deviceId and channelId. The
 * reply is parsed into channels, and each channel holds its own list of rules with a period, an
 * enable flag, and begin and end times.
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

public class RemindPlanGet extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;

        public String channelId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.RemindPlanGet",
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
        public static class ChannelsElement {
            public String channelId;

            // List
            public static class RulesElement {
                public String period;

                public boolean enable;

                public String beginTime;

                public String endTime;

            }
            /**
             * Each ChannelsElement that Gson creates starts with this empty list, so a channel
             * entry without rules yields an empty list rather than null.
             */
            public List<RulesElement> rules = new ArrayList<>();

        }
        public List<ChannelsElement> channels = new ArrayList<>();

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                // root is re-serialized to a string and parsed by Gson, so channels must sit at
                // the top level of root to be picked up.
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
