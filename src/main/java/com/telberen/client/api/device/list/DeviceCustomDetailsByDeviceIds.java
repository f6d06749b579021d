/*
 * Asks for display details of the listed devices, sending a properties list and a language string
 * alongside the device list. build() serializes data for buildSaasApi, and Response maps the reply
 * onto ResponseData, where each device carries channels and apList entries.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceCustomDetailsByDeviceIds extends SaasApiRequest {
    @Override
    public boolean build() {
        return this.buildSaasApi("device.list.DeviceCustomDetailsByDeviceIds", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data = new RequestData();
    public static class RequestData {
        /**
         * properties and deviceList are always written, as [] when nothing was added, while
         * language is left out of the JSON as long as it is null.
         */
        public List<String> properties = new ArrayList<>();
        public String language;
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public static class DeviceListElement{
            public String productId;
            public String deviceId;
            public List<String> channelList = new ArrayList<>();
            public List<String> apList = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, leaving data null on a fresh Response.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public static class DeviceListElement{
            public String productId;
            public String deviceId;
            public String productModel;
            public String productName;
            public String productIcon;
            public String deviceModel;
            public String deviceModelName;
            public String ability;
            public String deviceModelPic;
            public String deviceName;

            public List<ChannelsElement> channels = new ArrayList<>();
            /**
             * Read from the key apList, matching the request spelling; a reply that used aplist
             * would leave this list empty.
             */
            public List<ApListElement> apList = new ArrayList<>();
            public static class ChannelsElement{
                public String channelId;
                public String channelName;
                public String ability;
            }
            public static class ApListElement{
                public String apId;
                public String apName;
                public String apType;
                public String apModelPic;
                public String apModelName;
            }
        }
    }
}
