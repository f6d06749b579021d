/*
 * Passes a payload string through to a device on /device/transfer/channel. The caller puts the
 * device name, password, a type and the payload into data.content, and build serializes data with
 * Gson for buildSaasApi. Response.parseData returns the device's answer as one content string.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TransparentTransfer extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/transfer/channel";
            content = new RequestData.Content();
        }


        public static class Content
        {
            public String devName;
            public String devPassword;
            public String type;
            /**
             * Nested under a field also named content, so the payload appears in the request JSON
             * as "content":{"content":"..."}.
             */
            public String content;
        }

    }

    public static class ResponseData
    {
        /**
         * The reply's payload is kept as a raw string; any structure inside it has to be parsed by
         * the caller.
         */
        public String content;
    }

    public TransparentTransfer.RequestData data;
    public TransparentTransfer()
    {
        data = new TransparentTransfer.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.TransparentTransfer",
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
