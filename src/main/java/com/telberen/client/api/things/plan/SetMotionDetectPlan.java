/*
 * Sends a new motion-detection schedule for one device channel as a list of period and begin/end
 * time rules. The caller fills data, and build serializes it with Gson and passes it to
 * buildSaasApi. The Response parses the reply into a ResponseData that holds no real content.
 */
package com.telberen.client.api.things.plan;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetMotionDetectPlan extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        /**
         * Gson ignores reply keys that have no matching field, so data normally holds just this
         * int at 0; the class mainly gives parseData a target type.
         */
        public int _nouse;
    }
    
    public static class RequestData {
        public static class RulesElement {
            public String period;
            public String beginTime;
            public String endTime;
        }
        public String deviceId;
        public String channelId;
        /**
         * Serialized as a JSON array in insertion order; left empty it still goes out as
         * "rules":[], not as a missing key.
         */
        public List<RulesElement> rules = new ArrayList<RulesElement>();
    }
    
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("things.plan.SetMotionDetectPlan", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
