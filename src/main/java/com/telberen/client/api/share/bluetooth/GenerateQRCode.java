/*
 * Requests share.bluetooth.GenerateQRCode for one device. deviceId and days go out as JSON via
 * Gson and buildSaasApi, and the reply is read into code, expireTime and type strings.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GenerateQRCode extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        /**
         * days is a String, so Gson writes it as a JSON string, for example "7" and not the number
         * 7.
         */
        public String days;
    }
    public RequestData data;

    public GenerateQRCode() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.bluetooth.GenerateQRCode", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String code;
        public String expireTime;
        public String type;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson ignores reply keys with no matching field and leaves missing ones null, so
                // code, expireTime or type can each be null even after a successful parse.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
