/*
 * Pushes a storage identification record for a device to /event/storage/cidinfo. The caller fills
 * data.content with the medium's index, identifiers, sizes, manufacDate and two time strings.
 * build serializes data with Gson for buildSaasApi. The reply carries no fields the code reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StorageCidInfoSet extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/event/storage/cidinfo";
            content = new RequestData.Content();
        }


        public static class Content
        {
            /**
             * Any String field here that is left null is omitted from the JSON under Gson's
             * default settings, while the int and long fields are always sent, as 0 if unset.
             */
            public String oemID;
            public String localTime;
            public int productRevision;
            public int peMax;
            public String time;
            public int productSerialNum;
            public long totalBytes;
            public String productName;
            public long index;
            public StorageCidInfoSet.RequestData.Content.ManufacDate manufacDate;
            public int manufacID;

            public Content()
            {
                // Because manufacDate is pre-built, an untouched request sends
                // "manufacDate":{"month":0,"year":0} instead of omitting it.
                manufacDate = new StorageCidInfoSet.RequestData.Content.ManufacDate();
            }


            public static class ManufacDate
            {
                public int month;
                public int year;
            }

        }

    }

    public static class ResponseData
    {
        public int _nouse;
    }


    public StorageCidInfoSet.RequestData data;
    public StorageCidInfoSet()
    {
        data = new StorageCidInfoSet.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.StorageCidInfoSet",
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
                // ResponseData has only _nouse and Gson skips unknown keys, so any well-formed
                // object reply parses to an instance with _nouse 0 unless that key is present.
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
