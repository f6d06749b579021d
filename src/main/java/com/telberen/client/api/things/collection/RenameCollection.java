/*
 * Wraps one SaaS API call that renames one collection on one channel of a device. build sends
 * deviceId, channelId, oldName and newName as Gson JSON through buildSaasApi. The reply carries
 * nothing useful, so success has to be read from the base response.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RenameCollection extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * Either name left null is dropped from the JSON by Gson's default settings, not sent as
         * null.
         */
        public String oldName;
        public String newName;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Stays at 0 unless the server sends a matching key.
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
        return this.buildSaasApi("things.collection.RenameCollection", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
