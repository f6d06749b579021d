/*
 * Wraps the share.device.BeSharedBluetoothPageListGet call: callers fill data, build serializes it
 * with Gson and hands it to buildSaasApi, and createResponse supplies the Response whose parseData
 * maps the reply's data object onto ResponseData. Fill data before build, because build serializes
 * it at that moment and later changes are not in the text it passes on.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BeSharedBluetoothPageListGet extends SaasApiRequest {

    public BeSharedBluetoothPageListGet() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Gson skips a null ownerId but always writes the primitives, so an untouched RequestData
        // becomes {"limit":0,"bindId":0}.
        return buildSaasApi("share.device.BeSharedBluetoothPageListGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // A malformed reply is only printed, so data stays null on a fresh Response.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public String deviceModel;
            public String name;
            public String deviceId;
            public long bindId;
        }
    }

    public static class RequestData {
        public int limit;
        public String ownerId;
        public long bindId;
    }
}
