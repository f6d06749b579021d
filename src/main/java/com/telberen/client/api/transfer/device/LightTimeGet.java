/*
 * Builds a request that queries a device's lighting times and parses the reply into an index plus
 * a list of index/time entries. data.deviceId must be set before build(), which serializes data
 * with Gson for buildSaasApi. createResponse() supplies the Response that fills ResponseData from
 * the reply JSON.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设备获取照明时间
 */
public class LightTimeGet extends SaasApiRequest {
    public RequestData data;

    public LightTimeGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.LightTimeGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new LightTimeGet.Response();
    }

    public static class RequestData {
        public final String url = "/device/searchlight/time/query";
        public String deviceId;
        // 当前设备ID


        public RequestData() {
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public String index;
        public List<ValuesElement> values;

        public ResponseData() {
            // Gson builds ResponseData through this no-argument constructor, so a reply without a
            // "values" key still yields an empty list. An explicit null value replaces the list
            // with null.
            this.values = new ArrayList<>();
        }

        /**
         * Each entry carries its own index and time strings, and both are null when the reply
         * leaves them out.
         */
        public static class ValuesElement {
            public String index;
            public String time;


        }
    }
}
