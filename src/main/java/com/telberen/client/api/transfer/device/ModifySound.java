/*
 * Builds the request that changes a device's alert sound and parses its reply. Callers set
 * deviceId and the content fields (chan, newname, relateType, sn, ringIndex) before build(), which
 * serializes data with Gson for buildSaasApi. createResponse() supplies the Response, whose
 * ResponseData carries only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 修改提示声音
 */
public class ModifySound extends SaasApiRequest {
    public RequestData data;

    public ModifySound() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.ModifySound", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new ModifySound.Response();
    }

    public static class RequestData {
        public final String url = "/device/modify/sound";
        public String deviceId;
        // 当前设备ID


        public RequestData.Content content;

        public RequestData() {
            // ringIndex is an int, so when it is unset it is sent as 0 rather than left out. The
            // String fields are omitted while null.
            content = new ModifySound.RequestData.Content();
        }

        public static class Content {
            public String chan;
            //要查询的通道号，表示通道1、2、3、4等等

            public String newname;
            //新声音名

            public String relateType;
            //报警类型 移动监控;驻足事件;其他事件;线条监控;区域监控;报警事件;抓拍照片;paas通知语音;传感门磁开关;摇头地点记忆;摇头开关;提示音;摇头编辑状态;平台转向;SOS

            public String sn;
            //设备单号

            public int ringIndex;
            //旧声音索引

        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                // Parse failures are only printed, so data may be null after this call.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }
}
