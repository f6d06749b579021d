/*
 * Builds the request that configures a working mode on a smart IPC channel and parses its reply.
 * Callers set deviceId and the four content strings (chan, mode, type, sn) before build(), which
 * serializes them with Gson for buildSaasApi. createResponse() returns a Response that maps the
 * reply onto ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *  配置智能Ipc设备模式
 */
public class ModeConfig extends SaasApiRequest {
    public RequestData data;

    public ModeConfig() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.ModeConfig", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new ModeConfig.Response();
    }

    public static class RequestData {
        public final String url = "/device/mode/config";
        public String deviceId;
        // 当前设备ID
        public RequestData.Content content;

        public RequestData(){
            // Every Content field is a String, so unset ones are dropped from the JSON. For
            // example, setting only chan="1" and type="Monitor" sends content
            // {"chan":"1","type":"Monitor"}.
            content = new ModeConfig.RequestData.Content();
        }

        public static class Content {
            public String chan;
            //要查询的通道号，表示通道1、2、3、4等等

            public String mode;
            //要配置的型号，Day、Night 等

            public String type;
            //要配置的模式Monitor、Mobile、Privacy、Ultralong等

            public String sn;
            //设备单号通道

        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                // A JsonParseException is only printed, which leaves data null for callers to
                // check.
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
