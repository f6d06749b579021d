/*
 * Reads the current time setting of one device. build() serializes data, just the path and
 * deviceId, with Gson and hands it to buildSaasApi; the Response from createResponse() gets the
 * reply through parseData, which copies the time field into ResponseData.
 */
package com.telberen.client.api.transfer.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Exchange protocol json tool class
 */
public class TimeGet extends SaasApiRequest {

    public static class RequestData {
        public final String url="/device/time/query";
        /**
         * If left null, Gson omits it from the JSON.
         */
        public String deviceId;
    }
    public static class ResponseData {
        /**
         * Kept as the string sent in the reply; no format is checked or converted here.
         */
        public String time;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        public Response() {
        }

        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data =  gson.fromJson(jsonObj.toString(),ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data=new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.time.TimeGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
