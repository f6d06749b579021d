/*
 * Reads whether one permission type is enabled on a device through
 * device.manager.GrantPermissionGet. build serializes deviceId and type with Gson and passes them,
 * with "3421", to buildSaasApi. The Response from createResponse maps the reply's isEnabled onto
 * ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GrantPermissionGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.GrantPermissionGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        public String deviceId;
        /**
         * Sent as free text; nothing here checks which values are accepted.
         */
        public String type;
    }



    public static  class ResponseData{
        /**
         * A reply without isEnabled parses as false, the same as an explicit false.
         */
        public boolean isEnabled;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // On a parse failure data may remain null.
                e.printStackTrace();
            }
        }


    }



}
