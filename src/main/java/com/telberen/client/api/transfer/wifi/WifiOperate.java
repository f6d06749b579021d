/*
 * Sends a Wi-Fi operation for a device to "/device/wifi/operate", naming a network by SSID and
 * BSSID along with a password and a link value in content. Callers fill deviceId and content.
 * build() serializes data for buildSaasApi, and Response parses a reply holding only _nouse.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WifiOperate extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The content fields are Strings sent as given, and any left null are dropped from the
        // JSON.
        return buildSaasApi("transfer.wifi.WifiOperate", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException leaves data null after printing the trace.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
    	public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/wifi/operate";
        public String deviceId;
        /**
         * Created up front, so content is sent as {} even when none of its fields is set.
         */
        public Content content = new Content();

        public static class Content {
            public String SSID;
            public String BSSID;
            public String password;
            /**
             * link is a String, not a boolean, so it is sent as whatever text the caller assigns.
             */
            public String link;
        }
    }
}
