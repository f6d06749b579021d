/*
 * Builds a request that reads a device's light status and turns the reply into a typed object.
 * Callers set data.deviceId, then build() serializes data with Gson and passes it to buildSaasApi.
 * createResponse() hands back a Response whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取设备灯光状态
 */
public class LightStatusGet extends SaasApiRequest {
    public RequestData data;

    public LightStatusGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        // The JSON is produced here, so deviceId must be set before build(). A null deviceId is
        // simply omitted, because Gson skips null fields by default.
        return buildSaasApi("transfer.device.LightStatusGet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new LightStatusGet.Response();
    }

    public static class RequestData {
        public final String url = "/device/light/status/query";
        public String deviceId;
        //当前设备ID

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
                // On a JsonParseException the trace is printed and data keeps its prior value,
                // which is null for a fresh Response.
                this.data = gson.fromJson(jsonObject.toString(), LightStatusGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public String status;
        //取值 open关闭
        public ResponseData() {
        }
    }
}
