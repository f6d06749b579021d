/*
 * Sends a third-ring type and ring time to a doorbell device identified by sn and chan. The caller
 * sets data.content and data.deviceId before build(), which serializes them with Gson for
 * buildSaasApi; createResponse() supplies a Response that keeps no reply values.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ThirldRingTypeNotify extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            public String sn;
            public String chan;
            /**
             * A primitive, so it is always serialized and goes out as 0 when the caller leaves it
             * unset, unlike the string fields, which are omitted when null.
             */
            public int type;
            public String ringtime;
        }

        public final String url = "/device/third-ring/type/nty";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.ThirldRingTypeNotify", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new ThirldRingTypeNotify.Response();
    }

    public static class ResponseData{
        /**
         * The only field of the reply type, so any keys the reply carries are ignored; after a
         * clean parse data is simply a non-null object.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
