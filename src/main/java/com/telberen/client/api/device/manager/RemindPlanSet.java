/*
 * Saves reminder rules for one device channel via device.manager.RemindPlanSet. build serializes
 * data with Gson, and the reply is mapped to a ResponseData holding a single int.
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

public class RemindPlanSet extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;

        public String channelId;

        // List
        public static class RulesElement {
            public String period;

            /**
             * A boolean is always written, so a rule added without setting enable is sent with
             * enable false.
             */
            public boolean enable;

            public String beginTime;

            public String endTime;

        }
        /**
         * Rules are sent in list order. With none added, the request carries an empty rules array.
         */
        public List<RulesElement> rules = new ArrayList<>();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.RemindPlanSet",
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
