/*
 * Sets a device's anti-flicker options: brightness, frequency and shutterSpeed in content, plus
 * deviceId. build() serialises data with Gson and passes it to buildSaasApi as
 * transfer.device.AntiflickerConfig with 98084 as the third argument, where most of these requests
 * pass 3421. The Response maps the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AntiflickerConfig extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/antiflicker/config";

        public static class Content {
            //on
            public String brightness;
            //auto,50hz,60hz
            public String frequency;
            //fast，slow
            public String shutterSpeed;
        }

        /**
         * Gson drops any option left null from the JSON, so only the options that were set are
         * sent.
         */
        public Content content = new Content();
        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // A malformed reply is printed and leaves data null.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AntiflickerConfig", dataVal, "98084");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
