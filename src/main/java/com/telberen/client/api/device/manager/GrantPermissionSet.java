/*
 * Turns one permission type on or off for a device through device.manager.GrantPermissionSet, the
 * write side of GrantPermissionGet. build serializes data with Gson and passes it, with "3421", to
 * buildSaasApi. createResponse returns a Response that parses a reply holding only _nouse.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GrantPermissionSet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.GrantPermissionSet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        public String deviceId;
        public String type;
        /**
         * Always serialized because it is primitive. A request built without setting it, with the
         * Strings also null, sends {"isEnabled":false}, so it switches the permission off.
         */
        public boolean isEnabled;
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
                // Reply keys other than _nouse are ignored.
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // Errors are printed and not rethrown.
                e.printStackTrace();
            }
        }


    }



}
