/*
 * Describes one remote call as Gson-mapped classes. The caller fills data, and build() serializes
 * it and passes it to buildSaasApi with the fixed name "device.list.HDBasicList" and a code
 * string. A Response from createResponse() then maps the reply onto ResponseData in parseData().
 * Each device entry holds model, brand and naming strings, with access points and channels that
 * each repeat a group id and name.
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

public class HDBasicList extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Unset int and long fields go out as 0, and null Strings are dropped.
        return buildSaasApi("device.list.HDBasicList", new Gson().toJson(data), "144477");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public int limit;
        public String transferStr;
        public String groupId;
        public long offset;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A parse error is printed and swallowed, leaving data null on a fresh Response.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        public String transferStr;

        public static class DeviceListElement {
            public long groupId;
            /**
             * Gson maps by exact field name, so these capitalized fields only match keys spelled
             * with the same leading capital.
             */
            public String BluetoothModeName2;
            public String groupName;
            public String deviceId;
            public String productModel;
            public String deviceModel;
            public String productId;
            public String brand;
            public String BluetoothModeName;
            public String deviceName;
            public String deviceModelName;
            public String uuid;
            public String catalog;
            public String catalogIcon;
            public int channelNum;
            public String groupControlFlg;
            public String productIcon;
            public List<ApListElement> apList = new ArrayList<ApListElement>();
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();

            public static class ApListElement {
                /**
                 * Each access point and channel carries a long groupId of its own, so a
                 * non-numeric value there fails the whole reply parse.
                 */
                public long groupId;
                public String apId;
                public String groupName;
                public String apName;
                public String catalogIcon;
                public String apType;
            }

            public static class ChannelListElement {
                public long groupId;
                public String groupName;
                public String channelName;
                public String channelId;
                public String catalogIcon;
            }
        }
    }
}
