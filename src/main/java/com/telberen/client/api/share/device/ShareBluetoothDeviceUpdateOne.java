/*
 * Sends a days value, an accepting user id and a device id under
 * share.device.ShareBluetoothDeviceUpdateOne, and reads back a reply holding only the int field
 * _nouse. Fields left null are dropped from the JSON under Gson's default settings.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ShareBluetoothDeviceUpdateOne extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String days;
        public String acceptUserId;
        public String deviceId;
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.ShareBluetoothDeviceUpdateOne", params,"4779");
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
                // A reply that Gson cannot map throws JsonParseException, which is printed; data
                // then stays null, so callers must check it before use.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
