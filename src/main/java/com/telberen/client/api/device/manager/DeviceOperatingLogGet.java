/*
 * Asks device.manager.DeviceOperatingLogGet for usage counters on several devices at once and
 * parses them into a list. build serializes the id list with Gson and passes it, with the method
 * name and "3421", to buildSaasApi. createResponse returns a Response whose parseData turns the
 * reply JSON into one DevicesElement per returned device.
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

public class DeviceOperatingLogGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.DeviceOperatingLogGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        /**
         * The list starts empty, so callers add to it. With no ids added the body is
         * {"deviceIds":[]}.
         */
        public List<String> deviceIds = new ArrayList<>();
    }



    public static  class ResponseData{
        /**
         * Because the list is initialised, a reply without a devices key still gives an empty list
         * rather than null.
         */
        public List<DevicesElement> devices = new ArrayList<>();
        public static  class DevicesElement{
            public String deviceId;
            public int remainingDays;
            public int usedDays;
            public String reportTime;
            public int recordingCount;
            public int powerOnCount;
            public int powerOnTime;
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
                // After a parse failure data keeps its previous value, which is null on a new
                // Response.
                e.printStackTrace();
            }
        }


    }



}
