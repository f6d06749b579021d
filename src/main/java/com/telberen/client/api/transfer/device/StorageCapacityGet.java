/*
 * Reads capacity figures for one storage medium of a device, chosen by data.content.index. build
 * turns data into JSON via Gson for buildSaasApi. Response.parseData fills ResponseData with the
 * media names, the type, total and used byte counts, and an error code.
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

public class StorageCapacityGet extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/storage/capacity";
            content = new RequestData.Content();
        }


        public static class Content
        {
            /**
             * A primitive long, so it is always serialized; left unset, the request asks for index
             * 0.
             */
            public long index;
        }

    }

    public static class ResponseData
    {
        public List<String> mediaList;
        public String media;
        public String type;
        /**
         * Both byte counts are long and default to 0 when the reply omits them, so a zero here may
         * mean the key was absent rather than that the count is zero.
         */
        public long totalBytes;
        public long usedBytes;
        public StorageCapacityGet.ResponseData.Desc desc;

        public ResponseData()
        {
            mediaList = new ArrayList<String>();
            // Pre-built so desc.errorCode can be read without a null check when the reply has no
            // desc key.
            desc = new StorageCapacityGet.ResponseData.Desc();
        }


        public static class Desc
        {
            public String errorCode;
        }

    }

    public StorageCapacityGet.RequestData data;
    public StorageCapacityGet()
    {
        data = new StorageCapacityGet.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.StorageCapacityGet",
                new Gson().toJson(data),
                "165848");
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
