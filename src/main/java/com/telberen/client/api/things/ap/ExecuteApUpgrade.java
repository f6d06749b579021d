/*
 * Wraps one SaaS API call that asks for an access point upgrade from a package location. build
 * sends deviceId, apId and packageUrl as Gson JSON through buildSaasApi. The reply carries no
 * useful fields, so the outcome has to be read from what SaasApiResponse holds.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ExecuteApUpgrade extends SaasApiRequest {
    public static class RequestData {
        /**
         * Gson leaves out null fields by default, so any of these three strings that is not set is
         * missing from the request, not sent as null.
         */
        public String deviceId;
        public String apId;
        public String packageUrl;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Nothing the server sends maps here except a matching _nouse key, so the parsed object
         * carries no result.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObjectData) {
            Gson gson = new Gson();
            try{
                this.data = gson.fromJson(jsonObjectData.toString(), ResponseData.class);
            }catch(JsonParseException e){
                // A parse failure only prints the trace and leaves data null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        return this.buildSaasApi("things.ap.ExecuteApUpgrade", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
