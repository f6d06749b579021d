/*
 * Asks for current Wi-Fi details of a device at "/device/access/device/wifi/current", passing a
 * list of channel numbers in content and receiving a list of channel entries. Callers set deviceId
 * and add to content.channels. build() serializes data for buildSaasApi, and the Response from
 * createResponse() fills ResponseData.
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

public class WifiCurrentInfoForRemoteDevice extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For example, deviceId "D1" with channels 1 and 6 serializes to url, deviceId "D1" and
        // content {"channels":[1,6]}; an untouched list is sent as [].
        return buildSaasApi("transfer.wifi.WifiCurrentInfoForRemoteDevice", new Gson().toJson(data), "3421");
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
                // data remains null if parsing throws a JsonParseException.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        /**
         * Gson builds ResponseData through its no-arg constructor, so a reply without a channels
         * key keeps this empty list instead of null.
         */
        public List<ChannelsElement> channels = new ArrayList();

        public static class ChannelsElement {
            public String SSID;
            public int intensity;
            public String channel;
            /**
             * Each element carries both channel, a String, and channelId, an int; a missing
             * channelId reads as 0.
             */
            public int channelId;
            public boolean linkEnable;
            public String sigStrength;
        }
    }

    public static class RequestData {
        public final String url = "/device/access/device/wifi/current";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            /**
             * Starts empty so callers can add channel numbers directly without creating a list.
             */
            public List<Integer> channels = new ArrayList();
        }
    }
}
