/*
 * Wraps one SaaS API call that saves a collection for one channel of a device, with its stay time,
 * cruise settings and a picture. build sends every RequestData field as Gson JSON through
 * buildSaasApi. The Response from createResponse maps the reply's picUrl onto ResponseData.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetCollection extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String channelId;
        public String name;
        /**
         * Primitive fields are always written, so an unset stayTime goes out as 0 and bCruise as
         * false.
         */
        public int stayTime;
        /**
         * The JSON key is bCruise, exactly as the field is named.
         */
        public boolean bCruise;
        public String cruiseName;
        /**
         * A null pic is left out of the request, unlike the primitive fields above it.
         */
        public String pic;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        public String picUrl;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObjectData) {
            Gson gson = new Gson();
            try{
                this.data = gson.fromJson(jsonObjectData.toString(), ResponseData.class);
            }catch(JsonParseException e){
                // A malformed reply leaves data null, so picUrl cannot be read without a check.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        return this.buildSaasApi("things.collection.SetCollection", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
