/*
 * Sends a device.manager.NotifySnapPicture call carrying a channel id, device id and type, and
 * reads back a picture address and a token. The caller fills data, then build serializes it with
 * Gson and hands it to buildSaasApi. createResponse supplies a Response whose parseData maps the
 * returned JSON onto ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class NotifySnapPicture extends SaasApiRequest {

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String type;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson's default settings leave null String fields out of the JSON, so unset values are
        // absent rather than sent as null.
        return buildSaasApi("device.manager.NotifySnapPicture",
                new Gson().toJson(data),
                "3421"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        public String pictureAddr;
        public String token;

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                // If Gson rejects the JSON, the exception is only printed and data stays null.
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
