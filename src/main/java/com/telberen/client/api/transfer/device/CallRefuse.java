/*
 * Sends a call refusal to a device. Only deviceId is set. build() serialises data, including the
 * url /device/call/refuse, and passes it to buildSaasApi as transfer.device.CallRefuse, while
 * createResponse() gives the Response that maps the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallRefuse extends SaasApiRequest {

    public static class RequestData {
        public final String url = "/device/call/refuse";

        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so data stays null on a fresh
                // Response.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.CallRefuse", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
