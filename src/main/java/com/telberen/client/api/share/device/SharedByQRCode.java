/*
 * Sends functions, product id, shared id and device id under share.device.SharedByQRCode, and
 * parses a reply holding only the int field _nouse. WrapDeviceSharedJSON's reply carries sharedId,
 * productId, deviceId and functions as strings, the same four values this request sends.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SharedByQRCode extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String functions;
        public String productId;
        public String sharedId;
        public String deviceId;
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.SharedByQRCode", params,"17007");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // The catch covers only JsonParseException and its subtypes; data stays null when
                // it fires.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
