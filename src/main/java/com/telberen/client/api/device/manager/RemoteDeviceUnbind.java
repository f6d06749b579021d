/*
 * Unbinds a device through device.manager.RemoteDeviceUnbind. It sends the device and channel ids
 * along with three flags about cloud records, cloud alarms and auto renewal. Only an int field is
 * expected back.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteDeviceUnbind extends SaasApiRequest {

    public static class RequestData {
        public String channelId;

        /**
         * These flags are Strings, not booleans, so whatever text the caller sets is sent as is,
         * and an unset flag is left out of the JSON.
         */
        public String deleteAutoRenewal;

        public String deleteCloudAlarms;

        public String deleteCloudRecords;

        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // This request passes "103692" as the fixed third argument to buildSaasApi.
        return buildSaasApi("device.manager.RemoteDeviceUnbind",
                new Gson().toJson(data),
                "103692"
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
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
