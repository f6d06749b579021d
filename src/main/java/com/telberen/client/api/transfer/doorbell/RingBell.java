/*
 * Asks a doorbell device to ring, sent as "transfer.doorbell.RingBell" with content.index in the
 * JSON body that build() produces for buildSaasApi. Response reads a reply that maps to a single
 * int.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RingBell extends SaasApiRequest {
    public RingBell.RequestData data = new RingBell.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.RingBell", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new RingBell.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                // The parse exception is caught and printed, so a bad reply leaves data null
                // without reaching the caller.
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/ring/bell/nty";
        public RingBell.RequestData.Content content = new RingBell.RequestData.Content();

        public static class Content {
            /**
             * A primitive, so an unset index goes out as 0 rather than being left out of the JSON.
             */
            public int index;
        }
    }
}
