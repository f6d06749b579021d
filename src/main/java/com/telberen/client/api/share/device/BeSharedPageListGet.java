/*
 * Wraps the share.device.BeSharedPageListGet call, a paged device list with optional AP details.
 * Callers fill data, build serializes it with Gson at call time for buildSaasApi, and the Response
 * from createResponse parses the reply into a deviceList whose elements nest AP and channel lists.
 * A parse failure is printed and leaves data null.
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

public class BeSharedPageListGet extends SaasApiRequest {

    public BeSharedPageListGet() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // needApInfo is a primitive boolean, so it is always sent, as false unless set, while a
        // null ownerId is omitted.
        return buildSaasApi("share.device.BeSharedPageListGet", new Gson().toJson(data), "16182");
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
         * Starts empty, so a reply without a deviceList key still gives an empty list rather than
         * null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement
        {
            public String channelNum;
            public String status;
            public long bindId;
            public String deviceId;
            public String name;
            public String deviceModel;
            public List<ApListElement> apList = new ArrayList<>();
            public List<ChannelsElement> channels = new ArrayList<>();
            /**
             * Gson matches names case by case, so aplist and apList bind to different reply keys,
             * and only aplist has typed fields.
             */
            public List<AplistElement> aplist = new ArrayList<>();

            public static class AplistElement
            {
                public String apCapacity;
                public String apModel;
                public String apId;
                public String apType;
                public String apVersion;
                public String apEnable;
                public int apStatus;
                public String apName;
                public String shareFunctions;
            }

            public static class ChannelsElement
            {
                public String channelId;
                public String ability;
                public String channelName;
                public String status;
                public String shareStatus;
                public String shareFunctions;
            }

            /**
             * Has no fields, so each apList entry becomes an empty object and only the number of
             * entries survives parsing.
             */
            public static class ApListElement
            {
            }
        }
    }

    public static class RequestData {
        public int limit;
        public String ownerId;
        public long bindId;
        public boolean needApInfo;
    }
}
