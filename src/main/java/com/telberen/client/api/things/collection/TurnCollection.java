/*
 * Wraps one SaaS API call that turns to a named collection on one channel of a device. build sends
 * deviceId, channelId and name as Gson JSON through buildSaasApi. The reply has no useful fields,
 * so the result has to be read from the base response.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TurnCollection extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * A null name is left out of the JSON by Gson's defaults, not sent as null.
         */
        public String name;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Stays at 0 unless the reply has a _nouse key.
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
                // A parse failure only prints the trace, and data stays null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        return this.buildSaasApi("things.collection.TurnCollection", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
