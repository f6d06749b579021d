/*
 * Asks for the per-month recording bitmap of a device channel, selected by year, month, type and
 * productId. build sends the Gson-serialized data through buildSaasApi, and the Response reads
 * back a single bitmap string.
 */
package com.telberen.client.api.things.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetLocalRecordBitmap extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        /**
         * Returned as one opaque string; it is not decoded here, so any reading of it is left to
         * the caller.
         */
        public String bitmap;
    }
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * year and month are longs, so they are always sent as bare JSON numbers and go out as 0
         * when not set, unlike the String fields, which are dropped while null.
         */
        public long year;
        public long month;
        public String type;
        public String productId;
    }
    
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("things.record.GetLocalRecordBitmap", new Gson().toJson(data), "71798");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
