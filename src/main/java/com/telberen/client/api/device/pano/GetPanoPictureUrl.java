/*
 * Requests device.pano.GetPanoPictureUrl for one deviceId and reads back a url together with a
 * nested contentEncrypt block of three text settings. The request flows from data through Gson
 * into buildSaasApi, and the reply JSON flows through parseData into ResponseData.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPanoPictureUrl extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {

        public static class ContentEncrypt {
            public String encryptMode;
            public String keyMode;
            public String ruleVersion;
        }

        public String url;
        /**
         * Pre-built, so a reply lacking the contentEncrypt key still leaves a non-null object with
         * null fields. An explicit "contentEncrypt": null in the reply does replace it with null.
         */
        public ContentEncrypt contentEncrypt = new ContentEncrypt();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.pano.GetPanoPictureUrl",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
