/*
 * Sends share.bluetooth.SharedByQRCode with the same four request fields as GetQRSharedInfo:
 * deviceId, functions, productId and sharedId. It reads back only a one-field ResponseData.
 * build() serializes data with Gson at the moment it is called. parseData maps the reply JSON,
 * prints any JsonParseException and then leaves data unassigned.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SharedByQRCode extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String functions;
        public String productId;
        /**
         * Each field is a plain String with no default, so unset fields are left out of the JSON
         * rather than sent as empty strings.
         */
        public String sharedId;
    }
    public RequestData data;

    public SharedByQRCode() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.bluetooth.SharedByQRCode", new Gson().toJson(data), "42953");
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
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
