/*
 * Lists Wi-Fi entries of a device from "/device/wifi/info", returning an enable value and a list
 * of InfosElement records. Callers set deviceId, and build() serializes data for buildSaasApi with
 * "110831" as its third argument. createResponse() returns the Response that maps the reply.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WifiInfos extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // deviceId must be assigned before this call, because Gson reads it here.
        return buildSaasApi("transfer.wifi.WifiInfos", new Gson().toJson(data), "110831");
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
                // On a JsonParseException only the trace is printed and data stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * A String, not a boolean, so whatever text the reply carries is kept as is.
         */
        public String enable;
        /**
         * Stays an empty list when the reply lacks infos, since Gson runs the no-arg constructor
         * before filling fields.
         */
        public List<InfosElement> infos = new ArrayList();

        public static class InfosElement {
            public String BSSID;
            public String SSID;
            /**
             * The only primitive in the element, so a missing intensity reads as 0 while absent
             * Strings read as null.
             */
            public int intensity;
            public String isRepeater;
            public String status;
            public String auth;
            public String wifiType;
            public String alias;
        }
    }

    public static class RequestData {
        public final String url = "/device/wifi/info";
        public String deviceId;
    }
}
