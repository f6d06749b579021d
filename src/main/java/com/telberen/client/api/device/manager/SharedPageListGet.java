/*
 * Pages through devices shared with a user via device.manager.SharedPageListGet. The request names
 * the accepting user plus a pageSize and an offset. The reply is a device list in which each
 * device holds its channels and an apList, and every entry carries its own share state and
 * functions. Gson handles both directions, and parseData fills Response.data.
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

public class SharedPageListGet extends SaasApiRequest {

    public static class RequestData {
        /**
         * A long, so it is serialized as a JSON number and sent as 0 if never set.
         */
        public long acceptUserId;

        /**
         * pageSize and offset are ints and are not checked here. If unset they are sent as 0, and
         * otherwise they are passed to the call unchanged.
         */
        public int pageSize;

        public int offset;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.SharedPageListGet",
                new Gson().toJson(data),
                "3421"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        // List
        public static class DeviceListElement {
            public String deviceId;

            public String name;

            public String productId;

            // List
            public static class ChannelsElement {
                public String channelName;

                public String shareFunctions;

                public String channelId;

                public String ability;

                public String status;

                public String shareStatus;

            }
            /**
             * Gson runs this initializer for each device it creates, so a device without channels
             * or apList keys gets empty lists.
             */
            public List<ChannelsElement> channels = new ArrayList<>();

            // List
            public static class ApListElement {
                public String apEnable;

                public String apModel;

                public String shareFunctions;

                public String apVersion;

                public String apType;

                public String apName;

                /**
                 * A non-numeric value here makes parseData fail for the whole reply, leaving data
                 * null.
                 */
                public int apStatus;

                public String apId;

                public String apCapacity;

            }
            public List<ApListElement> apList = new ArrayList<>();

            public String shareFunctions;

            public String deviceModel;

            public String channelNum;

            public String shareStatus;

        }
        public List<DeviceListElement> deviceList = new ArrayList<>();

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
