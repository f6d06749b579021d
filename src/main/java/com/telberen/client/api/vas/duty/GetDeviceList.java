/*
 * Fetches a list of devices, each with its channels, for a bindId and count, and maps the reply
 * into nested lists. build() serializes data with Gson, and parseData() on the Response made by
 * createResponse() builds the device and channel objects.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceList extends SaasApiRequest {


    public static class RequestData {
        /**
         * Both fields are primitives and always sent; left unset they go out as 0.
         */
        public long bindId;
        public int count;
    }

    public static class ResponseData {
        /**
         * Empty by default, so a reply with no deviceList key gives an empty list rather than
         * null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public String deviceId;
            public String streamEntryAddr;
            public String productId;
            public String devicePassword;
            public String ability;
            public String name;
            public String deviceModel;
            public String userNickName;
            /**
             * status, tlsEnable and the other flags are kept as text exactly as received; nothing
             * here converts them.
             */
            public String status;
            public String accessType;
            public String tlsEnable;
            public String deviceUserName;
            /**
             * bindId is a String here though the request sends it as a long, so a value taken from
             * a reply must be parsed before it is reused in a request.
             */
            public String bindId;
            public String lastOffLineTime;
            public String catalog;
            /**
             * Each device's channelList also starts empty, so a device entry without channels
             * still has a usable list.
             */
            public List<ChannelListElement> channelList = new ArrayList<>();

            public static class ChannelListElement {
                public String status;
                public String channelName;
                public String channelId;
                public String ability;
                public String lastOffLineTime;
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.duty.GetDeviceList", new Gson().toJson(data), "125900");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // If any nested entry fails to map, the whole result is lost: the trace is printed
                // and data stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
