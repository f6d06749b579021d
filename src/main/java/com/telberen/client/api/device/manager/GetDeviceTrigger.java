/*
 * Lists the message types a device can trigger on, through device.manager.GetDeviceTrigger. build
 * serializes the same three ids as GetDeviceAction with Gson, but passes "45732" with them to
 * buildSaasApi. The Response from createResponse parses the reply into a list of ItemElement, each
 * holding one msgType.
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

public class GetDeviceTrigger extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.GetDeviceTrigger", new Gson().toJson(data), "45732");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        public String apId;
        public String deviceId;
        public String productId;
    }



    public static  class ResponseData{
        /**
         * Initialised, so a reply without item yields an empty list. Elements whose msgType key is
         * missing have a null msgType.
         */
        public List<ItemElement> item = new ArrayList<>();
        public static  class ItemElement{
            public String msgType;
        }

    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                // Gson maps the reply's item array element by element into ItemElement objects.
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // A failure is printed only, so callers should check data for null.
                e.printStackTrace();
            }
        }


    }



}
