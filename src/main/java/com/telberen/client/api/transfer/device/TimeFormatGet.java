/*
 * Reads a device's time display format. RequestData has no content object, so build sends only url
 * and deviceId as Gson JSON to buildSaasApi. Response.parseData puts the reply's format string
 * into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeFormatGet extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;

        public RequestData()
        {
            url = "/device/time/format/query";
        }

    }

    public static class ResponseData
    {
        /**
         * Null when the reply lacks the key or parsing failed.
         */
        public String format;
    }


    public TimeFormatGet.RequestData data;
    public TimeFormatGet()
    {
        // Only deviceId needs setting before build; if it stays null Gson omits it and the JSON is
        // just {"url":"/device/time/format/query"}.
        data = new TimeFormatGet.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.TimeFormatGet",
                new Gson().toJson(data),
                "3421");
    }

    public  static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson() ;
            try
            {
                data = gson.fromJson(jsonData.toString(),ResponseData.class) ;
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
