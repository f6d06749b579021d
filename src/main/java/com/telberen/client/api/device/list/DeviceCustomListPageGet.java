/*
 * Fetches a page of device summaries. Callers set properties, language, type, limit and bindId,
 * build() serializes them for buildSaasApi, and Response maps the reply onto a list of
 * DeviceListElement.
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

public class DeviceCustomListPageGet extends SaasApiRequest {
    @Override
    public boolean build() {
        return this.buildSaasApi("device.list.DeviceCustomListPageGet", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data = new RequestData();
    public static class RequestData {
        public List<String> properties = new ArrayList<>();
        public String language;
        public String type;
        /**
         * limit and bindId are primitives and always written, as 0 when unset; a request with only
         * limit=20 set still carries "bindId":0.
         */
        public int limit;
        public long bindId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public static class DeviceListElement{
            public long bindId;
            /**
             * Read from the key isLock and false when the key is missing.
             */
            public boolean isLock;
            public String deviceId;
            public String deviceModelName;
            public String deviceModelPic;
            public String deviceModel;
            public String deviceName;
        }
    }
}
