/*
 * Queries a device's P2P status string through device.manager.GetP2PDeviceStatus. build serializes
 * the deviceId with Gson and passes it, with "3421", to buildSaasApi. createResponse supplies a
 * Response whose parseData reads status from the reply into ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetP2PDeviceStatus extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.GetP2PDeviceStatus", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        /**
         * If this is null, Gson leaves it out and the body is {}.
         */
        public String deviceId;
    }



    public static  class ResponseData{
        /**
         * Kept as raw text; it is null when the reply has no status key.
         */
        public String status;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // Parse errors are printed, and data keeps its prior value.
                e.printStackTrace();
            }
        }


    }



}
