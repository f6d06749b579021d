/*
 * Builds the request that reads the current and available modes of an NVM camera channel and
 * parses the reply. Callers set deviceId, content.chan and content.sn before build(), which
 * serializes data with Gson for buildSaasApi with the same third argument as NVMModeConfig.
 * createResponse() returns the Response that fills ResponseData.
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
 *  查询NVM 设备模式
 */
public class NVMModeQuery extends SaasApiRequest {
    public RequestData data;

    public NVMModeQuery() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.NVMModeQuery", new Gson().toJson(data), "12122");
    }

    public TelberenResponse createResponse() {
        return new NVMModeQuery.Response();
    }

    public static class RequestData {
        public final String url = "/device/NVM/mode/query";
        public String deviceId;
        // 当前设备ID
        public RequestData.Content content;

        public RequestData(){
            content = new NVMModeQuery.RequestData.Content();
        }

        public static class Content {
            public String chan;
            //要查询的通道号，表示通道1、2、3、4等等

            public String sn;
            //设备标识号

        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                // If the reply has no "modes" key, the list created by ResponseData's initializer
                // stays empty. If parsing throws, data stays null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        /**
         * Both fields come straight from the reply keys "mode" and "modes". Nothing here checks
         * that mode appears in modes.
         */
        public String mode;
        //当前NVM 摄像头设备的模式

        public List<String> modes = new ArrayList<>();
        //NVM 摄像头设备已经定义好的模式

        public ResponseData() {
        }
    }
}
