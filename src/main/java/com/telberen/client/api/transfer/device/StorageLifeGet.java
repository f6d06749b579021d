/*
 * Queries the wear state of one storage medium on a device. The caller sets data.deviceId and
 * data.content.index, and build hands the Gson JSON of data to buildSaasApi. Response.parseData
 * maps the reply into chan, percent and sn.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StorageLifeGet extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/storage/life/query";
            content = new RequestData.Content();
        }


        public static class Content
        {
            public long index;
        }

    }

    public static class ResponseData
    {
        public String chan;
        /**
         * An int that reads 0 both when the reply reports zero and when the key is missing, so the
         * two cases cannot be told apart here.
         */
        public int percent;
        public String sn;
    }

    public StorageLifeGet.RequestData data;
    public StorageLifeGet()
    {
        data = new StorageLifeGet.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.StorageLifeGet",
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
                // On a JsonParseException the stack trace is printed and data keeps its prior
                // value, null on a fresh Response.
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
