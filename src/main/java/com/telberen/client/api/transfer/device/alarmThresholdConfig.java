/*
 * Sets an alarm threshold on a device. The caller fills data.content.type and threshold, and build
 * serializes data with Gson for buildSaasApi. The reply parses into a ResponseData with nothing
 * the code reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class alarmThresholdConfig extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/alarm/threshold/config";
            content = new RequestData.Content();
        }


        public static class Content
        {
            public String type;
            /**
             * A primitive int, so it is always sent; left unset, the request carries
             * "threshold":0, and any value must fit in an int.
             */
            public int threshold;

            /**
             * The empty constructor leaves type null, so Gson omits it unless the caller assigns
             * one.
             */
            public Content()
            {
            }

        }

    }

    public static class ResponseData
    {
        public int _nouse;
    }


    public alarmThresholdConfig.RequestData data;
    public alarmThresholdConfig()
    {
        data = new alarmThresholdConfig.RequestData();
    }

    @Override
    public boolean build() {

        // data is serialized at this call, so type and threshold must be assigned first.
        return buildSaasApi("transfer.device.alarmThresholdConfig",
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
