/*
 * Wraps the share.device.BindDeviceInfoListGet call, which pages through bound devices from a
 * bindId with a limit. build serializes data when called and passes it to buildSaasApi, and
 * createResponse returns the Response whose parseData maps the reply to devices, each with its AP
 * and channel lists. A malformed reply is printed and data stays null.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BindDeviceInfoListGet extends SaasApiRequest {

    public BindDeviceInfoListGet() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Both request fields are primitives, so both are always sent, for example
        // {"limit":0,"bindId":0} when neither is set.
        return buildSaasApi("share.device.BindDeviceInfoListGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * This list and the nested lists start empty, so keys missing from the reply yield empty
         * lists instead of null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public String channelNum;
            public long bindId;
            public String deviceId;
            public String name;
            public String deviceModel;
            public List<ApListElement> apList = new ArrayList<>();
            public List<ChannelListElement> channelList = new ArrayList<>();

            public static class ApListElement {
                public String apId;
                public String apName;
            }

            /**
             * strategyStatus is kept as a String, so the reply's value is stored as text without
             * interpretation.
             */
            public static class ChannelListElement {
                public String channelName;
                public String channelId;
                public String strategyStatus;
            }
        }
    }

    public static class RequestData {
        public int limit;
        public long bindId;
    }
}
