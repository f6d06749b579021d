/*
 * Uploads a device's id, name, login credentials and channel list through the
 * device.manager.P2PDeviceInfoUpload call. build turns the public data object into JSON via Gson
 * and passes it to buildSaasApi. The returned Response reads back only one int field.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class P2PDeviceInfoUpload extends SaasApiRequest {

    public static class RequestData {
        // List
        public static class ChannelsElement {
            public String channelName;

            public String channelId;

            public String channelPictureMode;

        }
        /**
         * Starts empty, so a request built without adding channels serializes channels as [].
         */
        public List<ChannelsElement> channels = new ArrayList<>();

        public String deviceId;

        public String deviceName;

        public String devicePassword;

        public String deviceUsername;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.P2PDeviceInfoUpload",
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
                // If the JSON cannot be mapped, the exception is only printed and data stays null,
                // so callers must check data before use.
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
