/*
 * Reads the search-light time sections for a list of channels on one device. The request sends
 * channel ids in content.channels. The reply is bound into a tree: one ChannelsElement per
 * channel, each holding its rules, and each rule holding a period, a begin time and an end time as
 * strings. build() hands the Gson JSON to buildSaasApi, and createResponse() supplies the Response
 * that does the binding.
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

public class SearchLightTimeSectionGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SearchLightTimeSectionGet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/searchlight/timesection/query";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            /**
             * The list starts empty, so a request with no ids added still sends "channels":[] and
             * does not omit the key; adding 1 and 2 sends "channels":[1,2].
             */
            public List<Integer> channels = new ArrayList<>();
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Gson builds ResponseData through its implicit no-arg constructor, so this initializer
         * runs first; a reply without "channels" leaves an empty list here, not null.
         */
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class ChannelsElement {
            public int channelId;
            public List<RulesElement> rules = new ArrayList<>();

            public static class RulesElement {
                /**
                 * All three values are kept as the reply's raw strings; nothing here parses or
                 * checks them as times or periods.
                 */
                public String period;
                public String beginTime;
                public String endTime;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // JsonParseException from a mismatched reply is caught and printed, which leaves
                // data null for a new Response.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
