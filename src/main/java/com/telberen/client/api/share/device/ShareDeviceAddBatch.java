/*
 * Sends one functions string and a numeric userId together with a list of device entries (device,
 * ap, channel and product ids) under share.device.ShareDeviceAddBatch, and reads back a device
 * list of the same shape. The request and the response each declare their own DeviceListElement,
 * so moving an entry between them means copying it field by field.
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

public class ShareDeviceAddBatch extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String functions;
        /**
         * A long is never null, so Gson always writes it; left unset it goes out as 0.
         */
        public long userId;
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        public static class DeviceListElement {
            public String deviceId;
            public String apId;
            public String channelId;
            public String productId;
        }
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.ShareDeviceAddBatch", params,"12697");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Starts empty, so it stays an empty list when the reply has no deviceList key.
         */
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        public static class DeviceListElement {
            public String deviceId;
            public String apId;
            public String channelId;
            public String productId;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
