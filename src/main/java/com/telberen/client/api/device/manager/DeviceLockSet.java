/*
 * Sends a device.manager.DeviceLockSet call carrying a device id and an enable flag, and reads
 * back its reply. build turns the public data object into JSON with Gson and passes it to
 * buildSaasApi together with the method name and "3421". createResponse supplies a Response, whose
 * parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceLockSet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.DeviceLockSet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        public String deviceId;
        /**
         * Gson always writes a primitive boolean, so an unset flag goes out as false. With
         * deviceId left null the body is just {"enable":false}.
         */
        public boolean enable;
    }



    public static  class ResponseData{
        public int _nouse;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                // A fresh Gson is made per call; keys in the JSON that match no field are ignored.
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // On a parse error the trace is printed and data keeps its earlier value, null for
                // a new Response.
                e.printStackTrace();
            }
        }


    }



}
