/*
 * Sets a device's smoke sensitivity level through "transfer.device.smokeSensitivityConfig". The
 * caller fills deviceId and content.gear. build() serializes data with Gson and hands it to
 * buildSaasApi, and Response maps the reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class smokeSensitivityConfig extends SaasApiRequest {
    public smokeSensitivityConfig.RequestData data = new smokeSensitivityConfig.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.device.smokeSensitivityConfig", gson.toJson(data), "61247");
    }

    @Override
    public TelberenResponse createResponse() {
        return new smokeSensitivityConfig.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                // Only the single int field is mapped, and Gson ignores any other keys in the
                // reply.
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        /**
         * As a final instance field, url is still written by Gson, so this path travels inside the
         * JSON body.
         */
        public final String url = "/device/smoke/sensitivity/config";
        public smokeSensitivityConfig.RequestData.Content content = new smokeSensitivityConfig.RequestData.Content();

        public static class Content {
            /**
             * gear is a String, so an unset level is left out of the request rather than sent as a
             * default.
             */
            public String gear;
        }
    }
}
