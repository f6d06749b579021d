/*
 * Wraps one SaaS API call that sets the alarm sound on a device. build sends deviceId and sound as
 * Gson JSON through buildSaasApi. The reply has no useful content, so ResponseData only keeps a
 * placeholder field.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetApAlarmSound extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        /**
         * A null sound is left out of the JSON rather than sent as null, because Gson skips null
         * fields by default.
         */
        public String sound;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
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
                // A parse failure prints the trace and leaves data null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        // The boolean from buildSaasApi is returned as is.
        return this.buildSaasApi("things.ap.SetApAlarmSound", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
