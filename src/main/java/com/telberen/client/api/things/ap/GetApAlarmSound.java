/*
 * Wraps one SaaS API call that reads the alarm sound set on a device. build turns the deviceId
 * into Gson JSON for buildSaasApi. The Response that createResponse makes maps the reply onto
 * ResponseData, whose only field is sound.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetApAlarmSound extends SaasApiRequest {
    public static class RequestData {
        /**
         * If left null, Gson leaves this key out, so the request body becomes {}.
         */
        public String deviceId;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Stays null when the reply has no sound key.
         */
        public String sound;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObjectData) {
            Gson gson = new Gson();
            try{
                this.data = gson.fromJson(jsonObjectData.toString(), ResponseData.class);
            }catch(JsonParseException e){
                // On bad JSON the trace is printed and data stays null rather than holding an
                // empty ResponseData.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        return this.buildSaasApi("things.ap.GetApAlarmSound", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
