/*
 * Builds the request that tells a device to open a control page and parses a content string from
 * the reply. Callers fill deviceId, channelId and the content fields before build(), which
 * serializes data with Gson for buildSaasApi. createResponse() returns the Response that fills
 * ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 通知设备打开控制页面
 */
public class OpenControlDevice extends SaasApiRequest {

    public RequestData data;

    public OpenControlDevice() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.OpenControlDevice", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public final String url = "/device/transfer/channel";
        public String deviceId;
        public String channelId;
        /**
         * channelId sits at the top level beside deviceId, while content holds a nested object
         * with its own "content" string. The body therefore reads
         * ..."content":{"type":...,"content":...}.
         */
        public RequestData.Content content;

        public RequestData(){
            content = new RequestData.Content();
        }

        public static class Content {
            public String type;
            public String content;
            public String devName;
            public String devPassword;

        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Read from the reply's "content" key, and null when that key is absent.
         */
        public String content;

        public ResponseData() {
        }
    }
}
