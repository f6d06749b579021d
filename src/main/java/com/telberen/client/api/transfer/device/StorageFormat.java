/*
 * Asks a device to format one storage medium, picked by data.content.index. build serializes data
 * with Gson and passes it to buildSaasApi. Response.parseData reads back a single status string.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StorageFormat extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/storage/format";
            content = new RequestData.Content();
        }


        public static class Content
        {
            /**
             * Defaults to 0 and is always sent, so a request built without setting it targets
             * index 0; for example, with deviceId left null the JSON is
             * {"url":"/device/storage/format","content":{"index":0}}.
             */
            public long index;
        }

    }

    public static class ResponseData
    {
        /**
         * Null when the reply has no status key or parsing failed.
         */
        public String status;
    }

    public StorageFormat.RequestData data;
    public StorageFormat()
    {
        data = new StorageFormat.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.StorageFormat",
                new Gson().toJson(data),
                "166186");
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
