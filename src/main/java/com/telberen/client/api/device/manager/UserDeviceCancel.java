/*
 * Cancels a device through device.manager.UserDeviceCancel. It sends the device id, account, a
 * type, a validation code, and two delete flags for cloud records and alarms. Only an int field is
 * read back.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceCancel extends SaasApiRequest {

    public static class RequestData {
        /**
         * The delete flags are Strings, sent as the caller sets them. Unset flags are left out of
         * the JSON.
         */
        public String deleteCloudRecords;

        public String type;

        public String deviceId;

        public String validCode;

        public String deleteCloudAlarms;

        public String account;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserDeviceCancel",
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
                // A parse failure is printed and swallowed, so data stays null.
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
