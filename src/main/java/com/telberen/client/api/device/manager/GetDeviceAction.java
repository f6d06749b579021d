/*
 * Lists the actions a device supports through device.manager.GetDeviceAction, with the values each
 * action allows. build serializes apId, deviceId and productId with Gson and passes them, with
 * "153389", to buildSaasApi. createResponse supplies a Response whose parseData builds an
 * ItemElement per action, each with its own list of allowed values, plus a hasPreset flag.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceAction extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.GetDeviceAction", new Gson().toJson(data), "153389");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    /**
     * Each field is a String that Gson omits while it is null, so the body holds only the ids that
     * are set.
     */
    public static  class RequestData{
        public String apId;
        public String deviceId;
        public String productId;
    }



    public static  class ResponseData{
        /**
         * False when the reply has no hasPreset key.
         */
        public boolean hasPreset;
        /**
         * Both lists are initialised, so a reply without item, or an item without enumeration,
         * gives an empty list rather than null.
         */
        public List<ItemElement> item = new ArrayList<>();
        public static  class ItemElement{
            public String action;
            public List<String> enumeration = new ArrayList<>();
        }

    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // On a parse error data stays unchanged, null for a new Response.
                e.printStackTrace();
            }
        }


    }



}
