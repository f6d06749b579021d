/*
 * Defines a status lookup for a list of device ids. build() serializes data for buildSaasApi, and
 * Response.parseData maps the reply onto ResponseData, a list of devices that each hold their
 * channels, with status kept as the received string.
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

public class DeviceBasicStatusGetForOpenPlatform extends SaasApiRequest {
    @Override
    public boolean build() {
        return this.buildSaasApi("device.list.DeviceBasicStatusGetForOpenPlatform", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data = new RequestData();
    public static class RequestData {
        /**
         * Written as a JSON array even when empty, for example {"deviceIds":[]}, because Gson
         * serializes empty lists.
         */
        public List<String> deviceIds = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null, so callers
                // check it before use.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public List<DevicesElement> devices = new ArrayList<>();
        public static class DevicesElement{
            //deviceId
            public String deviceId;
            //设备状态配置 0--不在线1--在线
            public String status;
            /**
             * Starts as an empty list, so a device with no channels key can still be iterated.
             */
            public List<ChannelsElement> channels = new ArrayList<>();


            public static class ChannelsElement{
                //通道名称
                public String channelName;
                //通道id
                public String channelId;
                //设备状态配置 0--不在线1--在线
                public String status;
            }
        }
    }
}
