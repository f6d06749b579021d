/*
 * Fetches the identification record of one storage medium on a device, selected by
 * data.content.index. build serializes data with Gson into the buildSaasApi call.
 * Response.parseData maps the reply into ResponseData fields such as oemID, productName,
 * totalBytes and a month/year manufacDate.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StorageCidInfoGet extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/storage/cidinfo";
            content = new RequestData.Content();
        }


        public static class Content
        {
            /**
             * Unset, this is 0, and it is still sent because a primitive is never null.
             */
            public long index;
        }

    }

    public static class ResponseData
    {
        public String oemID;
        public int productRevision;
        public int peMax;
        public int productSerialNum;
        public long totalBytes;
        public String productName;
        public StorageCidInfoGet.ResponseData.ManufacDate manufacDate;
        /**
         * Declared as a String while peMax is an int, so comparing the two needs this value parsed
         * first.
         */
        public String peRemain;
        public int manufacID;

        public ResponseData()
        {
            // Ensures manufacDate is non-null after parsing a reply that lacks it, with month and
            // year both 0; a reply with "manufacDate":null still yields null.
            manufacDate = new StorageCidInfoGet.ResponseData.ManufacDate();
        }


        public static class ManufacDate
        {
            public int month;
            public int year;
        }

    }

    public StorageCidInfoGet.RequestData data;
    public StorageCidInfoGet()
    {
        data = new StorageCidInfoGet.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.StorageCidInfoGet",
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
