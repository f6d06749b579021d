/*
 * Looks up who owns a device, or one of its channels, through device.manager.DeviceOwnerInfoGet.
 * build serializes data with Gson and passes it, with the method name and "3421", to buildSaasApi.
 * The Response from createResponse maps the reply's owner id, account, nickname and icon onto
 * ResponseData in parseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceOwnerInfoGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.DeviceOwnerInfoGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    /**
     * Null fields are left out by Gson, so a call for a whole device can leave channelId unset.
     */
    public static  class RequestData{
        public String deviceId;
        public String channelId;
    }



    public static  class ResponseData{
        public String ownerId;
        public String ownerAccount;
        public String ownerNickname;
        public String ownerUserIcon;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                // Any of the four owner fields missing from the reply stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // Parse errors are printed and swallowed, so callers must check data for null.
                e.printStackTrace();
            }
        }


    }



}
