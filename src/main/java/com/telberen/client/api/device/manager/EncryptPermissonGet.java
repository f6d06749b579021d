/*
 * Reads an account-level encryption flag through device.manager.EncryptPermissonGet. The request
 * carries no real parameters, only the int _nouse. build serializes that with Gson and passes it,
 * with "3421", to buildSaasApi. createResponse returns a Response whose parseData reads
 * encryptFlag from the reply.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class EncryptPermissonGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.EncryptPermissonGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        /**
         * Gson writes primitives even at their default, so the body is always {"_nouse":0} unless
         * this is changed.
         */
        public int _nouse;
    }



    public static  class ResponseData{
        /**
         * A reply without encryptFlag parses as false.
         */
        public boolean encryptFlag;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // After a parse failure data keeps its earlier value, null for a new Response.
                e.printStackTrace();
            }
        }


    }



}
