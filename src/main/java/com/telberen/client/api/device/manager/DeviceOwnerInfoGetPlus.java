/*
 * Does the same owner lookup as the plain variant, but through
 * device.manager.DeviceOwnerInfoGetPlus. The request adds a productId and the reply adds
 * ownerComment. build serializes data with Gson and hands it, with "3421", to buildSaasApi.
 * createResponse gives a Response whose parseData fills ResponseData from the reply JSON.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceOwnerInfoGetPlus extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.DeviceOwnerInfoGetPlus", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    /**
     * All three ids are Strings that Gson omits while they are null, so only the ids that are set
     * reach the request body.
     */
    public static  class RequestData{
        public String deviceId;
        public String channelId;
        public String productId;
    }



    public static  class ResponseData{
        public String ownerId;
        public String ownerAccount;
        public String ownerNickname;
        public String ownerUserIcon;
        /**
         * Stays null when the reply carries no ownerComment key.
         */
        public String ownerComment;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // A JsonParseException is printed only, so data may remain null.
                e.printStackTrace();
            }
        }


    }



}
