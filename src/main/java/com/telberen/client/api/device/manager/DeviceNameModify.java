/*
 * Sends a device.manager.DeviceNameModify call that renames a device, and optionally one of its
 * channels, then parses the reply. build serializes data with Gson and hands it, with the method
 * name and "3421", to buildSaasApi. The Response from createResponse fills data only when
 * parseData runs.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceNameModify extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.DeviceNameModify", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    /**
     * Every field is a String, and Gson skips nulls by default, so an untouched RequestData
     * serializes to {}. Only the fields a caller sets are sent.
     */
    public static  class RequestData{
        public String deviceId;
        public String name;
        public String channelId;
        /**
         * setToDevice is sent as text, not as a boolean.
         */
        public String setToDevice;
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
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // If parsing fails the exception is only printed, so data can stay null.
                e.printStackTrace();
            }
        }


    }



}
