/*
 * Reads an alarm threshold setting from a device. The caller sets data.deviceId and
 * data.content.type, and build serializes data with Gson for buildSaasApi. Response.parseData
 * fills ResponseData with the current threshold and a range list of integers.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class alarmThresholdQuery extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/alarm/threshold/query";
            content = new RequestData.Content();
        }


        public static class Content
        {
            public String type;

            public Content()
            {
            }

        }

    }

    public static class ResponseData
    {
        /**
         * Pre-created in the constructor, so a reply without a range key gives an empty list; each
         * entry must be a JSON integer, or the parse fails and data is left unset.
         */
        public List<Integer> range;
        /**
         * Reads 0 if the reply omits it, the same as a reported threshold of 0.
         */
        public int threshold;

        public ResponseData()
        {
            range = new ArrayList<Integer>();

        }

    }


    public alarmThresholdQuery.RequestData data;
    public alarmThresholdQuery()
    {
        data = new alarmThresholdQuery.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.alarmThresholdQuery",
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
