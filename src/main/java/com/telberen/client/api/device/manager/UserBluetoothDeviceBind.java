/*
 * Binds a Bluetooth device to the user through device.manager.UserBluetoothDeviceBind. It sends
 * identifiers, a device token, a location and a family id, and reads back the user account and a
 * bind status.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserBluetoothDeviceBind extends SaasApiRequest {

    public static class RequestData {
        public String uuid;

        /**
         * Coordinates are Strings, so the caller chooses their text format and they are sent
         * unchanged. Unset coordinates are omitted.
         */
        public String latitude;

        public String deviceToken;

        public String longitude;

        public String deviceId;

        public String deviceModel;

        public String name;

        public String familyId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserBluetoothDeviceBind",
                new Gson().toJson(data),
                "167602"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        public String userAccount;

        public String bindStatus;

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                // bindStatus and userAccount stay null if the reply lacks them, and data itself
                // stays null if Gson rejects the JSON.
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
