/*
 * Sets a device's time display format. The caller writes data.deviceId and data.content.format,
 * and build serializes data with Gson for buildSaasApi. The reply parses into a ResponseData that
 * holds nothing the code reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeFormatSet extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/time/format/config";
            content = new RequestData.Content();
        }


        public static class Content
        {
            /**
             * If left null, Gson drops the key and the request carries "content":{} with no format
             * at all.
             */
            public String format;
        }

    }

    public static class ResponseData
    {
        public int _nouse;
    }


    public TimeFormatSet.RequestData data;
    public TimeFormatSet()
    {
        data = new TimeFormatSet.RequestData();
    }

    @Override
    public boolean build() {

        // data is read when build runs, so set format first; for example, format "24" and deviceId
        // "d1" give
        // {"url":"/device/time/format/config","deviceId":"d1","content":{"format":"24"}}.
        return buildSaasApi("transfer.device.TimeFormatSet",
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
