/*
 * Asks the device.manager.PairStatusGet call for a device's pairing state, sending only deviceId
 * and receiving the paired device id and an int status.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PairStatusGet extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The JSON of data and a fixed string are passed to buildSaasApi, and its boolean result
        // is returned unchanged.
        return buildSaasApi("device.manager.PairStatusGet",
                new Gson().toJson(data),
                "28440"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        public String pairedDeviceId;

        /**
         * Gson leaves this at 0 when the key is absent, so a 0 here cannot be told apart from a
         * missing status.
         */
        public int pairedStatus;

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
