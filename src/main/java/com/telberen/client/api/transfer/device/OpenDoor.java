/*
 * Builds the request behind a device's open-door button and parses its reply. Callers set
 * data.deviceId, then build() serializes data with Gson and passes it to buildSaasApi with "10597"
 * as the third argument. createResponse() returns a Response whose ResponseData carries only
 * _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 我的设备 - 设备控制 - 开门按钮控制
 */
public class OpenDoor extends SaasApiRequest {
    public RequestData data;

    public OpenDoor() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        // Serialization happens at this call, so a deviceId set afterwards never reaches the
        // request body.
        return buildSaasApi("transfer.device.OpenDoor", new Gson().toJson(data), "10597");
    }

    public TelberenResponse createResponse() {
        return new OpenDoor.Response();
    }

    public static class RequestData {
        public final String url = "/device/open/door";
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
                // On a JsonParseException the trace is printed and data stays null.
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
