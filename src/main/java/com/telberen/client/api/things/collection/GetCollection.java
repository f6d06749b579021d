/*
 * Wraps one SaaS API call that lists the collections saved for one channel of a device. build
 * sends deviceId and channelId as Gson JSON through buildSaasApi. The Response from createResponse
 * maps the reply onto a list of entries, each with a name, a stay time and a picture URL.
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

public class GetCollection extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String channelId;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Starts empty, so a reply without a collections key gives an empty list, not null.
         */
        public List<CollectionsElement> collections = new ArrayList<>();
        public static class CollectionsElement {
            public String name;
            /**
             * A missing stayTime reads as 0. A fractional value makes Gson throw, and then the
             * whole reply is lost.
             */
            public int stayTime;
            public String picUrl;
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
                // After a failure data stays null, so check data before going through collections.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        // Gson uses Java field names as JSON keys, so deviceId and channelId are sent under those
        // exact names.
        return this.buildSaasApi("things.collection.GetCollection", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
