/*
 * Builds the request that configures a device's lighting time and parses its reply. Callers set
 * data.deviceId and data.content.index before build(), which serializes the nested structure with
 * Gson for buildSaasApi. The reply is mapped onto a ResponseData whose only field is _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 操作简介——设置设备照明时间
 */
public class LightTimeSet extends SaasApiRequest {
    public RequestData data;

    public LightTimeSet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.LightTimeSet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new LightTimeSet.Response();
    }

    public static class RequestData {
        public final String url = "/device/searchlight/time/config";
        public String deviceId;
        public RequestData.Content content;

        public RequestData() {
            // Content is created up front so callers can assign content.index directly. The body
            // then has the shape {"url":...,"deviceId":...,"content":{"index":...}}.
            content = new RequestData.Content();
        }

        public static class Content {
            public String index;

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
        /**
         * Gson fills this int only from a "_nouse" key and otherwise leaves it at 0, so a non-null
         * data only shows that the reply parsed.
         */
        public int _nouse;

        public ResponseData() {
        }
    }
}
