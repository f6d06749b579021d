/*
 * Fetches a device's tag details, a code and an IMEI, through device.manager.DeviceTagInfoGet.
 * build serializes the single deviceId with Gson and passes it, with "3421", to buildSaasApi.
 * createResponse supplies a Response whose parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceTagInfoGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.DeviceTagInfoGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        /**
         * If this is left null, Gson omits it and the body is {}.
         */
        public String deviceId;
    }



    public static  class ResponseData{
        public String deviceId;
        public String code;
        public String imei;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                // The reply's deviceId, code and imei land in fields of the same names; any that
                // are missing stay null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // Parse failures are printed and otherwise ignored.
                e.printStackTrace();
            }
        }


    }



}
