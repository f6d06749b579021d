/*
 * Reads the current Wi-Fi connection of a device from "/device/wifi/current" and maps it onto
 * ResponseData. Callers set deviceId, and build() serializes data for buildSaasApi. Its third
 * argument is "31410", where most requests in this package pass "3421". createResponse() returns
 * the Response that parses the reply.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取当前连接的WiFi信息
 * */
public class WifiCurrentConnectionInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.wifi.WifiCurrentConnectionInfo", new Gson().toJson(data), "31410");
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
                // Parse errors are printed and leave data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);   
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        /**
         * Gson matches field names exactly, so the reply must use the uppercase keys BSSID and
         * SSID.
         */
        public String BSSID;
        public String SSID;
        public String alias;
        /**
         * linkEnable and intensity are primitives, so absent keys read as false and 0, while
         * absent String fields read as null.
         */
        public boolean linkEnable;
        public String channel;
        public int intensity;
        public String sigStrength;
        public String isRepeater;
    }

    public static class RequestData {
        public final String url = "/device/wifi/current";
        public String deviceId;
    }
}
