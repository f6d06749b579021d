/*
 * Sends functions, an accepting user id, a channel id and a device id under
 * share.device.ShareDeviceUpdateOne, naming a single accepting user rather than a list, and parses
 * a reply holding only the int field _nouse.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ShareDeviceUpdateOne extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String functions;
        public String acceptUserId;
        public String channelId;
        public String deviceId;
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.ShareDeviceUpdateOne", params,"4722");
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
                // On a JsonParseException the trace is printed and the method returns normally,
                // leaving data null for the caller to check.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
