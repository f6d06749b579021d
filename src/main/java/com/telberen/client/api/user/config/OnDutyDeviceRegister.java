/*
 * Sends productId, deviceId and channelId as the user.config.OnDutyDeviceRegister call and reads
 * back a reply whose ResponseData holds only the _nouse int.
 */
package com.telberen.client.api.user.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OnDutyDeviceRegister extends SaasApiRequest {
    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Only JsonParseException is caught here; the trace is printed and data is left
                // unset.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    /**
     * Each field is a String, so Gson drops unset ones rather than sending them empty; setting
     * only deviceId to abc gives {"deviceId":"abc"}.
     */
    public static class RequestData {
        public String productId;
        public String deviceId;
        public String channelId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.config.OnDutyDeviceRegister",
                new Gson().toJson(data),
                "114612"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
