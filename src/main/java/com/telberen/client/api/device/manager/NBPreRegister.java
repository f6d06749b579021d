/*
 * Pre-registers a device by IMEI through device.manager.NBPreRegister and receives the deviceId
 * assigned to it. build serializes the whole nested RequestData with Gson and passes it, with
 * "3421", to buildSaasApi. createResponse supplies a Response whose parseData reads that deviceId.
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

public class NBPreRegister extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.NBPreRegister", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        public String imei;
        public String obsv;
        public String protocol;
        public String auth;
        public String deviceName;
        /**
         * Primitive, so it is always sent, as 0 when unset.
         */
        public int chip;
        public String desc;
        /**
         * Initialised objects and lists are always serialized. An untouched request still sends
         * "location":{"lon":0,"lat":0,"ele":0}, "other":{"_nouse":0}, "tags":[] and "chip":0,
         * while the null Strings are dropped.
         */
        public Location location = new Location();
        public static  class Location{
            /**
             * As ints, these hold only whole numbers; a value such as 120.5 cannot be stored.
             */
            public int lon;
            public int lat;
            public int ele;
        }
        public Other other = new Other();
        public static  class Other{
            public int _nouse;
        }
        public List<String> tags = new ArrayList<>();
    }



    public static  class ResponseData{
        public String deviceId;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // If parsing fails the trace is printed and data may stay null, so no deviceId is
                // available.
                e.printStackTrace();
            }
        }


    }



}
