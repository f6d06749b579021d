/*
 * Tells a device to stop its alarm sound. RequestData holds only url and deviceId, and build turns
 * it into Gson JSON for buildSaasApi. The reply parses into a ResponseData with nothing the code
 * reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class alarmStopSound extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;

        public RequestData()
        {
            url = "/device/alarm/stop/sound";
        }

    }

    public static class ResponseData
    {
        public int _nouse;
    }


    public alarmStopSound.RequestData data;
    public alarmStopSound()
    {
        // Only deviceId needs setting; with it left null the request is just
        // {"url":"/device/alarm/stop/sound"}.
        data = new alarmStopSound.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.alarmStopSound",
                new Gson().toJson(data),
                "61247");
    }

    public  static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson() ;
            try
            {
                // A JsonParseException is printed and swallowed, so data may stay null after a
                // malformed reply.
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
