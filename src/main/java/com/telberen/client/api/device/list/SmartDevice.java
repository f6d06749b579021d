/*
 * Queries items by familyId and an int smartType, and reads back a flat list of items with ids,
 * name, icon and status strings. build() serializes data through buildSaasApi under
 * "device.list.SmartDevice" with a code string. The Response's parseData() fills ResponseData via
 * Gson.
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

public class SmartDevice extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.list.SmartDevice", new Gson().toJson(data), "165064");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String familyId;
        /**
         * Always sent, as 0 when the caller leaves it unset, while a null familyId is omitted from
         * the JSON.
         */
        public int smartType;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Stays an empty list when the reply has no item key. An explicit null replaces it.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public static class ItemElement {
            public String channelId;
            public String rn;
            public String productId;
            public String apId;
            public String icon;
            public String name;
            public String status;
            public String deviceId;
        }
    }
}
