/*
 * Builds the request that reads a channel's media color mode, sent to the night-vision query path,
 * and parses the returned status. Callers set data.deviceId and data.content.channelId before
 * build(), which serializes data with Gson for buildSaasApi. createResponse() supplies the
 * matching Response.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *  获取媒体颜色模式
 */
public class MediaClolorModeGet extends SaasApiRequest {
    public RequestData data;

    public MediaClolorModeGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.MediaClolorModeGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new MediaClolorModeGet.Response();
    }

    public static class RequestData {
        public final String url = "/device/night/vision/query";
        public String deviceId;
        // 当前设备ID
        public RequestData.Content content;

        public RequestData(){
            // channelId is a String here, so when it is left null Gson drops it and the body
            // carries an empty content object.
            content = new MediaClolorModeGet.RequestData.Content();
        }

        public static class Content {
            public String channelId;
            //通道ID, 默认为0

        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                // If parsing fails the trace is printed and data stays null, so callers must check
                // data before reading status.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public String status;
        //取值 open关闭 高清
        public ResponseData() {
        }
    }
}
