/*
 * Unbinds a Bluetooth device via device.manager.UserBluetoothDeviceUnbind using only deviceId. The
 * reply maps to a ResponseData with one int field.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserBluetoothDeviceUnbind extends SaasApiRequest {

    public static class RequestData {
        /**
         * If left null, Gson omits it, so the request body becomes {}.
         */
        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserBluetoothDeviceUnbind",
                new Gson().toJson(data),
                "3421"
                );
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
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                // Gson ignores keys in root that ResponseData does not declare, so extra reply
                // fields do not cause a failure.
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
