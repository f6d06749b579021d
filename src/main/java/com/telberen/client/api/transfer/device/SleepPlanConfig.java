/*
 * Writes the sleep schedule of one device channel as a list of rules, each rule being a begin
 * time, an end time and a period string. build() serializes the request with Gson and passes
 * "22797" as the third argument to buildSaasApi, where most sibling requests pass "3421". The
 * reply is bound into a one-int ResponseData.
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

public class SleepPlanConfig extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SleepPlanConfig", new Gson().toJson(this.data), "22797");
    }

    public static class RequestData {
        public final String url = "/device/sleep/schedule/config";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            /**
             * A primitive, so it is always written; a request whose channel was never set sends
             * channelId 0.
             */
            public int channelId;
            /**
             * Rules are sent in list order; an empty list sends "rules":[], which is distinct from
             * leaving the key out.
             */
            public List<RulesElement> rules = new ArrayList<>();

            public static class RulesElement {
                /**
                 * The fields here run begin, end, period, while the search-light rules list period
                 * first. Gson writes the fields by name, so the receiver cannot depend on the
                 * order.
                 */
                public String beginTime;
                public String endTime;
                public String period;
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int  _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // A malformed reply only prints its trace, so data may be null after parsing.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
