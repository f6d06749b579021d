/*
 * Binds a device to the user with the device's own username and password via
 * device.manager.UserDeviceAuthBind, and also sends a location. The reply gives the device name,
 * bind status, stream type, account, a time field and record save days, all as strings.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceAuthBind extends SaasApiRequest {

    public static class RequestData {
        public String latitude;

        public String deviceId;

        public String longitude;

        public String deviceUsername;

        /**
         * Credentials are placed in the JSON body exactly as set. No encoding happens in this
         * class.
         */
        public String devicePassword;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserDeviceAuthBind",
                new Gson().toJson(data),
                "3421"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        public String deviceName;

        public String bindStatus;

        public String streamType;

        public String userAccount;

        public String seviceTime;

        /**
         * Kept as a String, so any numeric conversion is up to the caller.
         */
        public String recordSaveDays;

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
