/*
 * Wraps one SaaS API call that deletes named collections on one channel of a device. build sends
 * deviceId, channelId and the names list as Gson JSON through buildSaasApi. The reply has no
 * useful fields, so the outcome sits in the base response.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteCollection extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * Starts empty, so with nothing added Gson sends "names":[] rather than leaving the key
         * out.
         */
        public List<String> names = new ArrayList<>();
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Holds nothing from the server unless it happens to send a _nouse key.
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
                // A parse failure prints the trace and leaves data null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        // Names are sent in the order they were added to the list.
        return this.buildSaasApi("things.collection.DeleteCollection", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
