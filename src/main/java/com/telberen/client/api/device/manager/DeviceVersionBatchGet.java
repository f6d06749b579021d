/*
 * Fetches firmware version and upgrade details for many devices in one
 * device.manager.DeviceVersionBatchGet call. build serializes the id list with Gson and passes it,
 * with "3421", to buildSaasApi. createResponse returns a Response whose parseData builds a
 * DevicesElement for each returned device, each with a nested UpgradeInfo.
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

public class DeviceVersionBatchGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.DeviceVersionBatchGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        /**
         * The list starts empty, so an unfilled request is sent as {"deviceIds":[]}.
         */
        public List<String> deviceIds = new ArrayList<>();
    }



    public static  class ResponseData{
        /**
         * Gson creates every element through its no-arg constructor, so each element gets the
         * initialised upgradeInfo below.
         */
        public List<DevicesElement> devices = new ArrayList<>();
        public static  class DevicesElement{
            public String deviceId;
            public String version;
            public boolean canBeUpgrade;
            /**
             * A reply without an upgradeInfo key still yields an UpgradeInfo object, whose four
             * Strings are null.
             */
            public UpgradeInfo upgradeInfo = new UpgradeInfo();
            public static  class UpgradeInfo{
                /**
                 * isAppForced is read as text, so a JSON boolean would be taken by Gson's lenient
                 * String reading, not as a Java boolean.
                 */
                public String isAppForced;
                public String version;
                public String description;
                public String packageUrl;
            }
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
                // On a parse error the trace is printed and data keeps its previous value.
                e.printStackTrace();
            }
        }


    }



}
