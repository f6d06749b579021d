/*
 * Writes search-light time sections for one device. Each channel carries a channelId and a list of
 * rules, and each rule has a period, a begin time and an end time. The nesting matches the reply
 * of SearchLightTimeSectionGet, but it uses separate classes, so values read there must be copied
 * field by field into this Content. build() serializes the tree with Gson for buildSaasApi, and
 * the reply is bound only into a one-int ResponseData.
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

public class SearchLightTimeSectionSet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SearchLightTimeSectionSet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/searchlight/timesection/config";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            /**
             * One channel with channelId 1 and a single rule serializes as
             * {"channels":[{"channelId":1,"rules":[{"period":...,"beginTime":...,"endTime":...}]}]};
             * rule fields left null are omitted.
             */
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                /**
                 * As a primitive, channelId is always written, so an element whose id was never
                 * set is sent as channelId 0.
                 */
                public int channelId;
                public List<RulesElement> rules = new ArrayList<>();

                public static class RulesElement {
                    public String period;
                    public String beginTime;
                    public String endTime;
                }
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * The reply is bound into this one int, which reads 0 when the reply has no matching key.
         */
        public int  _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // Any JsonParseException is printed rather than thrown, so callers must check data
                // for null themselves.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
