/*
 * Builds the request that sets the mode of an NVM camera channel and parses its reply. Callers set
 * deviceId and content.chan, content.sn and content.mode before build(), which serializes data
 * with Gson and passes it to buildSaasApi. createResponse() returns the Response that maps the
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
 *  配置NVM 设备模式
 */
public class NVMModeConfig extends SaasApiRequest {
    public RequestData data;

    public NVMModeConfig() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        // The NVM requests pass "12122" as the third argument, where most other requests shown
        // here pass "3421".
        return buildSaasApi("transfer.device.NVMModeConfig", new Gson().toJson(data), "12122");
    }

    public TelberenResponse createResponse() {
        return new NVMModeConfig.Response();
    }

    public static class RequestData {
        public final String url = "/device/NVM/mode/config";
        public String deviceId;
        // 当前设备ID
        public RequestData.Content content;

        public RequestData(){
            // Content is allocated here so callers can assign its strings directly. Null ones are
            // left out of the JSON.
            content = new NVMModeConfig.RequestData.Content();
        }

        public static class Content {
            public String chan;
            //要查询的通道号，表示通道1、2、3、4等等

            public String sn;
            //设备标识号

            public String mode;
            //要设置的类型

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
        public int _nouse;

        public ResponseData() {
        }
    }
}
