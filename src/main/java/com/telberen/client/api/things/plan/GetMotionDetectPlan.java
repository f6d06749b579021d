/*
 * Fetches the motion-detection schedule of one device channel and turns the reply into a list of
 * time rules. The caller fills the public data fields, and build serializes them with Gson and
 * passes the JSON to buildSaasApi under a fixed method name. createResponse supplies the Response
 * whose parseData reads the reply.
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

public class GetMotionDetectPlan extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        public  static class RulesElement {
            public String period;
            public String beginTime;
            public String endTime;
        }
        /**
         * Starts as an empty list because Gson runs the no-arg constructor before filling fields,
         * so a reply without a rules key gives an empty list rather than null.
         */
        public List<RulesElement> rules = new ArrayList<RulesElement>();
    }
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
    }
    
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                // On JsonParseException only the stack trace is printed and data keeps its null
                // default, so callers must check data before reading rules.
                data = gson.fromJson(jsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("things.plan.GetMotionDetectPlan", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
