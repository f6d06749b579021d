/*
 * Sets the time of one device. The caller fills data.deviceId and data.content.time, then build()
 * serializes data with Gson and passes the JSON to buildSaasApi under transfer.time.TimeSet;
 * createResponse() supplies the Response whose parseData maps the reply onto ResponseData.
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
public class TimeSet extends SaasApiRequest {

    public static class RequestData {
        public final String url="/device/time/config";
        public String deviceId;
        public static class Content {
            /**
             * Passed through unchanged as a string; a null value drops the time key from content,
             * since Gson omits null fields by default.
             */
            public String time;
        }
        public Content content=new Content();
    }
    public static class ResponseData {
        public int _nouse;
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
        return buildSaasApi("transfer.time.TimeSet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        // Each call yields a new Response whose data is null until parseData assigns it.
        return new Response();
    }
}
