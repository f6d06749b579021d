/*
 * Wraps one SaaS API call that sends no real input and gets back a list of time windows. The
 * caller fills data, and build turns it into JSON with Gson and passes it to buildSaasApi. The
 * Response that createResponse makes then maps the returned JSON object onto ResponseData.
 */
package com.telberen.client.api.strategy.window;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserWindowStrategyGet extends SaasApiRequest {
    public static class RequestData {
        /**
         * Gson always writes primitive fields, so at its default this request body is {"_nouse":0}
         * rather than an empty object.
         */
        public int _nouse;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Starts as an empty list, so a reply without a windowsInfo key gives an empty list
         * instead of null.
         */
        public List<WindowsInfoElement> windowsInfo = new ArrayList<>();
        public static class WindowsInfoElement {
            public String startTime;
            public String endTime;
            public String windowNum;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObjectData) {
            Gson gson = new Gson();
            try{
                this.data = gson.fromJson(jsonObjectData.toString(), ResponseData.class);
            }catch(JsonParseException e){
                // A malformed payload only prints the stack trace, and data stays null, so check
                // data before reading windowsInfo.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        // Gson uses the Java field names as JSON keys, so renaming a RequestData field changes
        // what is sent.
        return this.buildSaasApi("strategy.window.UserWindowStrategyGet", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
