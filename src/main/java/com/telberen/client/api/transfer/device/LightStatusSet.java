/*
 * Builds the request sent to the light-status config path and parses its reply. The body carries
 * only the fixed url and deviceId. build() serializes data with Gson for buildSaasApi, and the
 * Response from createResponse() maps the reply's status string onto ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置设备灯光状态
 */
public class LightStatusSet extends SaasApiRequest {
    public RequestData data;

    public LightStatusSet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.LightStatusSet", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new LightStatusSet.Response();
    }

    public static class RequestData {
        /**
         * Being a public instance field, this final url is serialized by Gson into every request
         * body alongside deviceId.
         */
        public final String url = "/device/light/status/config";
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
                // Gson ignores unknown keys in the reply, and if "status" is absent, data.status
                // stays null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public ResponseData() {
        }

        public String status;
    }
}
