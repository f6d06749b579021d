/*
 * Builds the request that sets a channel's media color mode through the night-vision config path.
 * Callers fill deviceId plus content.channelId and content.status, and build() serializes them
 * with Gson. The reply is parsed into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *  设置媒体颜色模式
 */
public class MediaClolorModeSet extends SaasApiRequest {
    public RequestData data;

    public MediaClolorModeSet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.MediaClolorModeSet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new MediaClolorModeSet.Response();
    }

    public static class RequestData {
        public final String url = "/device/night/vision/config";
        public String deviceId;
        // 当前设备ID
        public RequestData.Content content;

        public RequestData(){
            // Content is created here so both strings can be assigned without a null check. Any
            // left null are omitted from the JSON rather than sent as null.
            content = new RequestData.Content();
        }

        public static class Content {
            public String channelId;
            //通道ID, 默认为0

            public String status;
            //取值 open关闭 高清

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
         * Holds 0 unless the reply has a "_nouse" key, and Gson ignores other keys.
         */
        public int _nouse;

        public ResponseData() {
        }
    }
}
